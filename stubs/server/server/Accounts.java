// Stand-in for the app's web service (stubs/server, run by the tests): Users: sign in, sign up, social sign-in, guest OTP, forgot/change password, profile edit.
package server;

import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

import static server.StandInServer.m;
import static server.StandInServer.on;
import static server.Store.s;

/** Users: sign in, sign up, social sign-in, guest OTP, forgot/change password, profile edit. */
public class Accounts {
    static final SecureRandom RND = new SecureRandom();

    static void init() {
        on("api/Login", f -> {
            Store.User u = byEmail(f.get("userID"));
            return u == null || !u.pwd.equals(f.get("password")) ? fail("Invalid email or password") : login(u, "Login SuccessFully");
        });
        on("api/Registeration", Accounts::register);
        on("api/SocialLogin", Accounts::social);
        on("api/OTPrequest", Accounts::otpRequest);
        on("api/OTPconfirm", Accounts::otpConfirm);
        on("api/SubmitAllForm#FORGOT PASS", f -> {
            if (byEmail(f.get("email")) == null) return m("status", "false", "msg", "Email not registered", "insert_id", "");
            return Site.form(f, "Login information sent to your email", "email");
        });
        on("api/SubmitAllForm#CHANGE PASS", Accounts::changePass);
        on("api/SubmitAllForm#PROFILE EDIT", Accounts::profileEdit);
    }

    /** The OTP text message last sent to this phone ("" if none): what the user would read. */
    public static String sms(String phone) {
        synchronized (StandInServer.class) {
            String otp = "";
            for (Otp o : s.otps) if (o.phone.equals(phone)) otp = o.otp;
            return otp;
        }
    }

    static Store.User byEmail(String email) {
        for (Store.User u : s.users) if (email != null && u.email_id.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    static Map<String, Object> fail(String msg) { return m("status", "false", "msg", msg, "insert_id", ""); }

    static Map<String, Object> login(Store.User u, String msg) {
        return m("status", "true", "msg", msg, "insert_id", "" + u.id, "LoginDetails", m("id", "" + u.id, "f_name", u.f_name,
                "l_name", u.l_name, "contact_no", u.contact_no, "email_id", u.email_id, "pwd", u.pwd, "address", u.address,
                "zipcode", u.zipcode, "country", u.country, "state", u.state, "city", u.city,
                "reference_code", u.reference_code, "reference_id", u.reference_id), "data", m());
    }

    static Store.User newUser(String email, String fname, String lname, String with) {
        Store.User u = new Store.User();
        u.id = s.next();
        u.email_id = email.trim();
        u.f_name = fname.trim();
        u.l_name = lname.trim();
        u.reference_code = "CAL" + u.id;
        u.login_with = with;
        s.users.add(u);
        return u;
    }

    static boolean isEmail(String e) { return e != null && e.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"); }

    static Object register(Map<String, String> f) {
        String email = f.getOrDefault("r_email", ""), pwd = f.getOrDefault("r_pwd", "");
        if (!isEmail(email)) return fail("Please enter a valid email");
        if (pwd.trim().isEmpty() || f.getOrDefault("r_fname", "").trim().isEmpty()) return fail("Please fill in all fields");
        if (byEmail(email) != null) return fail("Email already registered");
        Store.User u = newUser(email, f.get("r_fname"), f.getOrDefault("r_lname", ""), "email");
        u.pwd = pwd;
        u.contact_no = f.getOrDefault("r_contact", "").trim();
        return login(u, "Registered SuccessFully");
    }

    static Object social(Map<String, String> f) {
        String email = f.get("EMAIL");
        if (!isEmail(email)) return fail("Email not shared by the sign-in service");
        Store.User u = byEmail(email);
        if (u == null) u = newUser(email, f.getOrDefault("first_name", ""), f.getOrDefault("last_name", ""), "social");
        return login(u, "Login SuccessFully");
    }

    static Object otpRequest(Map<String, String> f) {
        String phone = f.getOrDefault("to", "").trim();
        if (!phone.matches("\\+?[0-9]{10,13}")) return m("status", "false", "msg", "Invalid mobile number", "tra_kry", "", "tra_id", "");
        s.otps.removeIf(o -> o.phone.equals(phone));
        Otp o = new Otp();
        o.tra_id = "" + s.next();
        o.tra_kry = Long.toHexString(RND.nextLong());
        o.phone = phone;
        o.otp = String.format("%06d", RND.nextInt(1000000));
        o.expires = System.currentTimeMillis() + 10 * 60 * 1000;
        s.otps.add(o);
        return m("tra_kry", o.tra_kry, "tra_id", o.tra_id, "status", "true", "msg", "OTP sent");
    }

    static Object otpConfirm(Map<String, String> f) {
        for (Otp o : s.otps)
            if (o.tra_id.equals(f.get("tra_id")) && o.tra_kry.equals(f.get("tra_kry"))) {
                if (o.verified || o.expires < System.currentTimeMillis()) return m("status", "false", "msg", "OTP expired, please resend");
                if (!o.otp.equals(f.getOrDefault("otp", "").trim())) return m("status", "false", "msg", "Invalid OTP");
                o.verified = true;
                return m("status", "true", "msg", "Verified");
            }
        return m("status", "false", "msg", "Please request an OTP");
    }

    static Object changePass(Map<String, String> f) {
        Store.User u = s.user(f.getOrDefault("LoginID", ""));
        if (u == null) return fail("Please login first");
        if (!u.pwd.equals(f.get("current"))) return fail("Current password is wrong");
        if (f.getOrDefault("newpwd", "").trim().isEmpty()) return fail("Please enter a new password");
        u.pwd = f.get("newpwd");
        return m("status", "true", "msg", "Password changed successfully", "insert_id", "");
    }

    static Object profileEdit(Map<String, String> f) {
        Store.User u = s.user(f.getOrDefault("LoginID", ""));
        if (u == null) return fail("Please login first");
        String email = f.getOrDefault("email", "").trim();
        if (!isEmail(email)) return fail("Please enter a valid email");
        Store.User other = byEmail(email);
        if (other != null && other != u) return fail("Email already registered");
        u.email_id = email;
        u.f_name = f.getOrDefault("name", "").trim();
        u.l_name = f.getOrDefault("l_name", "").trim();
        u.address = f.getOrDefault("extra_fld", "").trim();
        u.city = f.getOrDefault("city", "").trim();
        u.state = f.getOrDefault("state", "").trim();
        u.zipcode = f.getOrDefault("zipcode", "").trim();
        u.contact_no = f.getOrDefault("phone", "").trim();
        u.country = f.getOrDefault("country", "").trim();
        Map<String, Object> r = login(u, "Profile updated successfully");
        r.put("data", new TreeMap<>(f));
        return r;
    }

    public static class Otp {
        public String tra_id = "", tra_kry = "", phone = "", otp = "";
        public long expires;
        public boolean verified;
    }
}
