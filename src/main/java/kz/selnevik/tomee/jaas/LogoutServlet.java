/*
 * Handles a GET on the logout path by removing the caller's name from the shared LoginContext set.
 * It then answers 401 with a Basic challenge.
 */
package kz.selnevik.tomee.jaas;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kz.selnevik.tomee.jaas.context.LoginContext;

@WebServlet(urlPatterns = "/http-basic/logout")
public class LogoutServlet extends HttpServlet {

    public static String PATH = "/http-basic/logout";

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        // getRemoteUser returns null for an unauthenticated request, so the remove then targets a
        // null entry and changes nothing.
        LoginContext.remove(req.getRemoteUser());
        // a fresh Basic challenge makes the browser drop its cached credentials
        resp.setStatus(HttpServletResponse.SC_UNAUTHORIZED, "Unauthorized");
        resp.setHeader("WWW-Authenticate", "Basic realm=\"Authentication required\"");
        resp.getWriter().write("ok\n");
    }
}
