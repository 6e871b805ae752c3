/*
 * Writes "ok" for a GET on the login path. The handler checks nothing itself, so whether a caller
 * reaches it depends on security configured outside this class.
 */
package kz.selnevik.tomee.jaas;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@WebServlet(urlPatterns = "/http-basic/login")
public class LoginServlet extends HttpServlet {

    /**
     * Must match the URL mapping above.
     */
    public static String PATH = "/http-basic/login";

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        resp.getWriter().write("ok\n");
    }
}
