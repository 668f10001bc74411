package com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载回调（HttpRequest.downFile）。
 * The file is written to destFileDir/destFileName (the folder is made when missing), and
 * inProgress reports the length and the percentage (0-100) while it is written. All calls come
 * on OkHttp's worker thread.
 */
public abstract class FileCallBack {

    /**
     * 目标文件存储的文件夹路径
     */
    private final String destFileDir;
    /**
     * 目标文件存储的文件名
     */
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /**
     * 下载失败（服务器错误、写文件失败或网络失败）
     */
    public abstract void onError(int errorCode, String msg);

    /**
     * 下载完成，返回保存好的文件
     */
    public abstract void onResponse(File response);

    public abstract void onNetError(Exception e);

    /**
     * 下载进度
     *
     * @param total    文件总长度（未知时为 -1）
     * @param progress 已下载的百分比 0-100
     */
    public void inProgress(long total, float progress) {
    }

    /**
     * Saves the body and returns the file. A failed answer (not 2xx) or a failed write is reported
     * through onError and then thrown, so that the caller's onResponse is not reached with a
     * missing file (OkHttp only logs an IOException thrown from its own onResponse).
     */
    public File parseNetworkResponse(Response response) throws IOException {
        if (!response.isSuccessful()) {
            response.close();
            onError(response.code(), "下载失败：" + response.code());
            throw new IOException("download failed: HTTP " + response.code());
        }
        try {
            return saveFile(response);
        } catch (IOException e) {
            onError(-1, "文件保存失败");
            throw e;
        }
    }

    private File saveFile(Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty body");
        }
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        long total = body.contentLength();
        long sum = 0;
        float lastProgress = -1;
        byte[] buf = new byte[2048];
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = body.byteStream();
            fos = new FileOutputStream(file);
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                if (total > 0) {
                    // Only whole-percent steps are reported, so a large file does not flood the
                    // listener.
                    float progress = (float) (sum * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        inProgress(total, progress);
                    }
                }
            }
            fos.flush();
            if (total <= 0) {
                inProgress(sum, 100f);
            }
            return file;
        } finally {
            body.close();
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
