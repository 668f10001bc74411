/*
 * Holds one int and one String through plain accessors, reading 0 and null until set.
 */
package com.velmenex.asproject.wutonghuozhu.entity.bean;

public class UpdateAppResult {

    /**
     * An unchecked int, where 0 is both the default and a value that could be set.
     */
    private int upgradetype;
    private String upgradecontent;

    public int getUpgradetype() {
        return upgradetype;
    }

    public void setUpgradetype(int upgradetype) {
        this.upgradetype = upgradetype;
    }

    public String getUpgradecontent() {
        return upgradecontent;
    }

    public void setUpgradecontent(String upgradecontent) {
        this.upgradecontent = upgradecontent;
    }
}
