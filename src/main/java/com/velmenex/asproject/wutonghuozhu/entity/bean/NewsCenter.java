/*
 * Groups three message summaries (new goods, system news and left messages), each held in its own
 * field with a getter and setter. The three entry types add nothing to BaseMsg beyond a
 * constructor, so each one stores the same three strings set at construction.
 */
package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Describe:货主消息中心实体类
 */

public class NewsCenter {

    /**
     * Each field stays null until its setter is called, and the entry stored need not have been
     * created from this same NewsCenter.
     */
    private NewGoods newGoods;
    private SysNews sysNews;
    private LeaveMsg leaveMsg;

    public NewGoods getNewGoods() {
        return newGoods;
    }

    public void setNewGoods(NewGoods newGoods) {
        this.newGoods = newGoods;
    }

    public SysNews getSysNews() {
        return sysNews;
    }

    public void setSysNews(SysNews sysNews) {
        this.sysNews = sysNews;
    }

    public LeaveMsg getLeaveMsg() {
        return leaveMsg;
    }

    public void setLeaveMsg(LeaveMsg leaveMsg) {
        this.leaveMsg = leaveMsg;
    }

    /**
     * NewGoods, SysNews and LeaveMsg are inner, not static, classes, so creating one needs an
     * existing NewsCenter, as in center.new NewGoods(...).
     */
    public class NewGoods extends BaseMsg{

        public NewGoods(String topReaded, String kind, String topTitle) {
            super(topReaded,kind,topTitle);
        }
    }

    public class SysNews extends BaseMsg{

        public SysNews(String topReaded, String kind, String topTitle) {
            super(topReaded,kind,topTitle);
        }
    }

    public class LeaveMsg extends BaseMsg{

        public LeaveMsg(String topReaded, String kind, String topTitle) {
            super(topReaded,kind,topTitle);
        }
    }

    /**
     * BaseMsg is also an inner class: its constructor sets all three strings together, and the
     * setters change them one at a time.
     */
    public class BaseMsg {
        private String topReaded;
        private String kind;
        private String topTitle;

        public BaseMsg(String topReaded, String kind, String topTitle) {
            this.topReaded = topReaded;
            this.kind = kind;
            this.topTitle = topTitle;
        }

        public String getTopReaded() {
            return topReaded;
        }

        public void setTopReaded(String topReaded) {
            this.topReaded = topReaded;
        }

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public String getTopTitle() {
            return topTitle;
        }

        public void setTopTitle(String topTitle) {
            this.topTitle = topTitle;
        }
    }
}
