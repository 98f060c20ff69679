/*
 * Stand-in for the SDK platform's account server, which can't be had here. It keeps the accounts
 * given on its command line in memory and answers the dialogs' requests on 127.0.0.1 only:
 *   java stubs/AccountServer.java PORT NAME:PASSWORD:TOKEN...
 * Text messages that the real server would send through its SMS gateway are printed instead.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each request body is read as form-encoded pairs (pairs with no key are dropped, a repeated key
 * keeps its last value) and passed to answer, whose JSON reply of ret and msg goes back with
 * status 200, ret 1 meaning success. Apart from report, every action needs a known uname whose
 * token equals phpsessid, then changes that account in place by the value of do. The code from
 * bind_phone_code is kept until bind_phone matches it, so those two must come in that order.
 */
public class AccountServer {
    public static class Account {
        public String password;
        public String token;
        public String phone;
        public String realName;
        public String idCard;
        public String code;
        public String codePhone;
    }

    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Every "action uname" line reported, in order. */
    public final List<String> reports = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    public AccountServer(int port, String... accounts) throws IOException {
        for (String spec : accounts) {
            String[] parts = spec.split(":", 3);
            Account account = new Account();
            account.password = parts[1];
            account.token = parts[2];
            this.accounts.put(parts[0], account);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        in.transferTo(body);
        Map<String, String> params = new HashMap<>();
        for (String pair : body.toString(StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String answer = answer(params);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(Map<String, String> params) {
        String action = String.valueOf(params.get("do"));
        String uname = params.get("uname");
        if (action.equals("report")) {
            String line = params.get("action") + " " + uname;
            reports.add(line);
            System.out.println("report " + line);
            return ok("ok");
        }
        Account account = uname == null ? null : accounts.get(uname);
        if (account == null) {
            return error(2, "账号不存在");
        }
        if (!account.token.equals(params.get("phpsessid"))) {
            return error(3, "登录已失效，请重新登录");
        }
        switch (action) {
            case "bind_phone_code":
                account.code = String.format("%06d", random.nextInt(1000000));
                account.codePhone = params.get("phone");
                System.out.println("SMS to " + account.codePhone + ": 验证码 " + account.code);
                return ok("验证码已发送");
            case "bind_phone":
                if (account.code == null || !account.code.equals(params.get("code"))) {
                    return error(4, "验证码错误");
                }
                account.phone = account.codePhone;
                account.code = null;
                return ok("绑定成功");
            case "password":
                if (!account.password.equals(params.get("pwd"))) {
                    return error(5, "原密码错误");
                }
                account.password = params.get("newpwd");
                return ok("修改成功");
            case "getpwd_mobile_reset":
                account.password = params.get("newpwd");
                return ok("重置成功");
            case "authentication":
                String idCard = String.valueOf(params.get("idcard"));
                if (!idCard.matches("\\d{17}[\\dXx]")) {
                    return error(6, "身份证号码应为18位");
                }
                account.realName = params.get("realname");
                account.idCard = idCard;
                return ok("认证成功");
            default:
                return error(7, "未知操作");
        }
    }

    private static String ok(String msg) {
        return error(1, msg);
    }

    private static String error(int ret, String msg) {
        return "{\"ret\":" + ret + ",\"msg\":\"" + msg + "\"}";
    }

    public static void main(String[] args) throws IOException {
        String[] accounts = new String[args.length - 1];
        System.arraycopy(args, 1, accounts, 0, accounts.length);
        AccountServer server = new AccountServer(Integer.parseInt(args[0]), accounts);
        System.out.println("Account server stand-in on " + server.url());
    }
}
