/*
 * Compares each request's remote address with the device's own address; both branches return
 * false, so every request reaches its handler and a remote caller only adds a verbose log line.
 */
package systems.calnerio.rpgmakermv.server;

import com.yanzhenjie.andserver.annotation.Interceptor;
import com.yanzhenjie.andserver.framework.HandlerInterceptor;
import com.yanzhenjie.andserver.framework.handler.RequestHandler;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;

import systems.calnerio.rpgmakermv.server.util.NetUtils;
import systems.calnerio.rpgmakermv.tools.L;

/**
 * 远程地址请求拦截器
 */
@Interceptor
public class RemoteInterceptor implements HandlerInterceptor {

    public static String LOCALADDR = "";

    @Override
    public boolean onIntercept(HttpRequest request, HttpResponse response, RequestHandler handler) {
        if (LOCALADDR.equals("")) {
            // Resolved lazily on the first request, then cached in the static field for all later
            // requests.
            LOCALADDR = NetUtils.getLocalIPAddress().getHostAddress();
        }
        if (LOCALADDR.equals(request.getRemoteAddr())) {
            return false;
        }
        //请求地址是远程地址，只记录日志，不拦截请求
        L.v("拦截远程ip成功");
        return false;
    }
}
