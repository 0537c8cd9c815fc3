/*
 * Singleton HTTP logging sink that forwards each line produced by the OkHttp logging interceptor
 * to GHRApplication.log.
 */
package cn.ixmetix.ghr;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 设置网络日志输出
 */
final class NetworkLogger implements HttpLoggingInterceptor.Logger {
    private static final NetworkLogger instance = new NetworkLogger();

    private NetworkLogger() {
    }

    public static HttpLoggingInterceptor.Logger getInstance() {
        return instance;
    }

    @Override
    public void log(String message) {
        GHRApplication.log(message);
    }
}
