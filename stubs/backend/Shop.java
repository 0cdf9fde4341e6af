// Stand-in for the app's shop / home-service backend: state in memory, seeded from seed.json.
// This is not the real server; it answers each endpoint that the app calls, with the request and reply keys that the app uses.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

/** State and endpoint logic. Every public entry point is synchronized: one request at a time. */
final class Shop {
    static final int PAGE_SIZE = 10;
    static final String MARKET = "market", HOUSE = "house", RECHARGE = "recharge";
    // market order states
    static final String M_TO_PAY = "10017-10", M_PAID = "10017-20", M_SHIPPED = "10017-30", M_DONE = "10017-50", M_CANCELLED = "10017-60";
    // long-term house order states
    static final String L_SUBMITTED = "10019-10", L_SERVING = "10019-20", L_DONE = "10019-30", L_CLOSED = "10019-40";
    // short-term house order states
    static final String S_TO_PAY = "10020-10", S_PAID = "10020-20", S_SERVING = "10020-30", S_DONE = "10020-50", S_CANCELLED = "10020-60", S_PAY_AFTER = "10020-80";
    static final String LONG_TERM = "10029-10", SHORT_TERM = "10029-20";
    // payment row types: 1 online, 2 cash, 3 coupon, 4 coins, 5 balance
    static final String PAY_ONLINE = "1", PAY_CASH = "2", PAY_COUPON = "3", PAY_COINS = "4", PAY_BALANCE = "5";

    static final Map<String, String> STATUS_NAMES = new HashMap<>();
    static {
        String[] names = {M_TO_PAY, "待付款", M_PAID, "待发货", M_SHIPPED, "配送中", M_DONE, "已完成", M_CANCELLED, "已取消",
                L_SUBMITTED, "已提交", L_SERVING, "服务中", L_DONE, "已完成", L_CLOSED, "已关闭",
                S_TO_PAY, "待付款", S_PAID, "待服务", S_SERVING, "服务中", S_DONE, "已完成", S_CANCELLED, "已取消", S_PAY_AFTER, "待付款"};
        for (int i = 0; i < names.length; i += 2) STATUS_NAMES.put(names[i], names[i + 1]);
    }
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    /** Request parameters (query string, form body, multipart text parts) plus the headers used. */
    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String host = "", uid = "";
        /** Scheme and Host of the request, e.g. https://www.app.example:9443. */
        String origin = "";

        String s(String k) {
            String v = params.get(k);
            return v == null || v.equals("null") ? "" : v.trim();
        }

        int i(String k) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /** Thrown by a handler to answer {"status":"ERROR","message":...}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) {
            super(message, null, false, false);
        }
    }

    static final class Customer {
        int id, coins, isNotice = 1;
        String phone, pwd, nickname = "", sex = "2", birthDate = "", email = "", facePath = "", levelName = "", token = "", lastSignDay = "";
        double balance;
        final Set<Integer> favorites = new LinkedHashSet<>();
        final List<CartLine> cart = new ArrayList<>();
        final List<Contact> contacts = new ArrayList<>();
        final List<CouponItem> coupons = new ArrayList<>();
        final List<JsonObject> notices = new ArrayList<>();
    }

    static final class Contact {
        int id, custId, communityId;
        String name, sex, mobile, address, isDefault = "1";
    }

    static final class CartLine {
        int id, goodsId, amount;
    }

    static final class CouponItem {
        int id, promoId;
        boolean used;
    }

    static final class Line {
        int id, offerId, amount, giftPoints, evaStatus;
        String name, img, priceType = "1";
        double price;
        boolean main = true;
    }

    static final class Payment {
        int id, status;
        String type;
        double amount;
    }

    static final class Order {
        int id, custId, serviceId, srvUserId, evaluateStatus, coinsUsed, couponItem, paymentType, rechargeRule;
        String kind, orderNo, status, createTime, serviceType = "", payMethod = "", note = "", expectBegin = "", expectEnd = "";
        String receiver = "", receiverMobile = "", receiverAddress = "";
        double offerPrice, transPrice, refund;
        final List<Line> lines = new ArrayList<>();
        final List<Payment> payments = new ArrayList<>();
    }

    static final class Comment {
        int id, offerId, auntId, degree, isCustId;
        String mobile, face, time, text;
    }

    static final class Code {
        String code;
        long expires;
        boolean verified;
    }

    private final String seedText, base;
    private final Map<String, Function<Req, JsonObject>> routes = new HashMap<>();
    private final Random random = new Random();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();

    private JsonObject shopConf, newCustomer, signConf, version, dispatch;
    private List<JsonObject> communities, productTypes, promotionTypes, adverts, houseSections, seedNotices, promotionMessages;
    private Map<Integer, JsonObject> offers, promos, aunts, services, rechargeRules;
    private Map<Integer, Customer> customers;
    private Map<Integer, Order> orders;
    private List<Comment> comments;
    private int nextId;

    Shop(String seedText, String base) {
        this.seedText = seedText;
        this.base = base;
        routeAll();
        reset();
    }

    String base() {
        return base;
    }

    // ------------------------------------------------------------------ state

    synchronized void reset() {
        JsonObject seed = JsonParser.parseString(seedText.replace("${base}", base)).getAsJsonObject();
        shopConf = seed.getAsJsonObject("shop");
        newCustomer = seed.getAsJsonObject("newCustomer");
        signConf = seed.getAsJsonObject("sign");
        version = seed.getAsJsonObject("version");
        dispatch = seed.getAsJsonObject("dispatch");
        communities = rows(seed, "communities");
        productTypes = rows(seed, "productTypes");
        promotionTypes = rows(seed, "promotionTypes");
        adverts = rows(seed, "adverts");
        houseSections = rows(seed, "houseSections");
        seedNotices = rows(seed, "notices");
        promotionMessages = rows(seed, "promotionMessages");
        offers = byId(seed, "offers", "id");
        promos = byId(seed, "coupons", "id");
        aunts = byId(seed, "aunts", "id");
        services = byId(seed, "houseServices", "id");
        rechargeRules = byId(seed, "rechargeRules", "rechargeruleid");
        customers = new LinkedHashMap<>();
        orders = new LinkedHashMap<>();
        comments = new ArrayList<>();
        codes.clear();
        uploads.clear();
        nextId = 10001;
        for (JsonObject c : rows(seed, "offerComments")) addComment(num(c, "offer_id"), 0, num(c, "degree"), str(c, "mobile"), "", str(c, "text"), str(c, "time"), 0);
        for (JsonObject c : rows(seed, "auntComments")) addComment(0, num(c, "aunt_id"), num(c, "degree"), str(c, "mobile"), "", str(c, "text"), str(c, "time"), num(c, "is_cust_id"));
        for (JsonObject s : rows(seed, "customers")) {
            Customer c = newCustomer(num(s, "id"), str(s, "phone"), str(s, "pwd"));
            c.balance = dbl(s, "balance");
            c.coins = num(s, "coins");
            c.sex = str(s, "sex");
            c.nickname = str(s, "nickname");
            c.email = str(s, "email");
            c.birthDate = str(s, "birthDate");
            for (JsonObject k : rows(s, "contacts")) {
                Contact ct = new Contact();
                ct.id = nextId++;
                ct.custId = c.id;
                ct.name = str(k, "name");
                ct.sex = str(k, "sex");
                ct.mobile = str(k, "mobile");
                ct.communityId = num(k, "community_id");
                ct.address = str(k, "address");
                ct.isDefault = str(k, "is_default");
                c.contacts.add(ct);
            }
            for (JsonElement e : s.getAsJsonArray("coupons")) grantCoupon(c, e.getAsInt());
            for (JsonElement e : s.getAsJsonArray("favorites")) c.favorites.add(e.getAsInt());
            for (JsonObject l : rows(s, "cart")) addToCart(c, num(l, "goods_id"), num(l, "amount"));
        }
    }

    synchronized String lastCode(String phone) {
        Code c = codes.get(phone);
        return c == null ? null : c.code;
    }

    synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    synchronized byte[] apk() {
        return str(version, "apk").getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Answers one /api/c/... call; an unknown path or a failed check gives an ERROR envelope. */
    synchronized JsonObject handle(String api, Req r) {
        Function<Req, JsonObject> h = routes.get(api);
        if (h == null) return err("接口不存在: " + api);
        try {
            return h.apply(r);
        } catch (Fail f) {
            return err(f.getMessage());
        }
    }

    private Customer newCustomer(int id, String phone, String pwd) {
        Customer c = new Customer();
        c.id = id;
        c.phone = phone;
        c.pwd = pwd;
        c.balance = dbl(newCustomer, "balance");
        c.coins = num(newCustomer, "coins");
        c.levelName = str(newCustomer, "levelName");
        for (JsonObject n : seedNotices) notify(c, str(n, "push_title"), str(n, "push_content"), str(n, "push_time"));
        customers.put(c.id, c);
        return c;
    }

    private void addComment(int offerId, int auntId, int degree, String mobile, String face, String text, String time, int isCustId) {
        Comment c = new Comment();
        c.id = nextId++;
        c.offerId = offerId;
        c.auntId = auntId;
        c.degree = Math.max(1, Math.min(5, degree));
        c.mobile = mask(mobile);
        c.face = face;
        c.text = text;
        c.time = time;
        c.isCustId = isCustId;
        comments.add(0, c);
    }

    private void notify(Customer c, String title, String content, String time) {
        c.notices.add(0, obj("id", nextId++, "push_title", title, "push_content", content, "push_time", time));
    }

    private CouponItem grantCoupon(Customer c, int promoId) {
        CouponItem it = new CouponItem();
        it.id = nextId++;
        it.promoId = promoId;
        c.coupons.add(it);
        return it;
    }

    private CartLine addToCart(Customer c, int goodsId, int count) {
        for (CartLine l : c.cart) {
            if (l.goodsId == goodsId) {
                l.amount += count;
                return l;
            }
        }
        CartLine l = new CartLine();
        l.id = nextId++;
        l.goodsId = goodsId;
        l.amount = count;
        c.cart.add(l);
        return l;
    }

    // ------------------------------------------------------------------ lookups

    /** The caller: custId when given, else the uid header. Null when nobody is logged in. */
    private Customer who(Req r) {
        int id = r.i("custId");
        if (id == 0) id = parseInt(r.uid);
        return customers.get(id);
    }

    private Customer me(Req r) {
        Customer c = who(r);
        if (c == null) throw new Fail("请先登录");
        return c;
    }

    private Customer byPhone(String phone) {
        for (Customer c : customers.values()) if (c.phone.equals(phone)) return c;
        return null;
    }

    private JsonObject offer(int id) {
        JsonObject o = offers.get(id);
        if (o == null) throw new Fail("商品不存在");
        return o;
    }

    private JsonObject community(int id) {
        for (JsonObject c : communities) if (num(c, "community_id") == id) return c;
        return null;
    }

    private String communityName(int id) {
        JsonObject c = community(id);
        return c == null ? "" : str(c, "community_name");
    }

    private Contact contact(Customer c, int id) {
        for (Contact k : c.contacts) if (k.id == id) return k;
        throw new Fail("收货地址不存在");
    }

    private Contact defaultContact(Customer c) {
        for (Contact k : c.contacts) if ("0".equals(k.isDefault)) return k;
        return c.contacts.isEmpty() ? null : c.contacts.get(0);
    }

    private Order order(Req r, String kind) {
        Order o = orders.get(r.i("orderId"));
        Customer c = who(r);
        if (o == null || (c != null && o.custId != c.id) || (kind != null && !kind.equals(o.kind))) throw new Fail("订单不存在");
        return o;
    }

    private JsonObject service(int id, String type) {
        JsonObject s = services.get(id);
        if (s == null || !str(s, "type").equals(type)) throw new Fail("服务不存在");
        return s;
    }

    private JsonObject serviceType(JsonObject service, int typeId) {
        for (JsonObject t : rows(service, "types")) if (num(t, "id") == typeId) return t;
        throw new Fail("服务项目不存在");
    }

    private int cartAmount(Customer c, int goodsId) {
        if (c != null) for (CartLine l : c.cart) if (l.goodsId == goodsId) return l.amount;
        return 0;
    }

    private boolean couponUsable(CouponItem it, double total) {
        JsonObject p = promos.get(it.promoId);
        String now = now();
        return !it.used && p != null && str(p, "effect_time").compareTo(now) <= 0 && str(p, "expire_time").compareTo(now) >= 0
                && dbl(p, "min_value") <= total + 0.001;
    }

    private CouponItem couponItem(Customer c, int aitemId) {
        for (CouponItem it : c.coupons) if (it.id == aitemId) return it;
        throw new Fail("优惠券不存在");
    }

    private int maxCoins(Customer c, double goodsTotal) {
        int cap = (int) Math.floor(goodsTotal * dbl(shopConf, "coinsMaxRate") * num(shopConf, "coinsExchange") + 0.0001);
        return Math.max(0, Math.min(c.coins, cap));
    }

    private double freight(double goodsTotal) {
        return goodsTotal >= dbl(shopConf, "freeShippingPrice") ? 0 : dbl(shopConf, "freight");
    }

    /** Amount still to pay: goods + freight minus every valid payment row (coupon, coins, money). */
    private static double due(Order o) {
        double d = o.offerPrice + o.transPrice;
        for (Payment p : o.payments) if (p.status == 0) d -= p.amount;
        return Math.max(0, round2(d));
    }

    private static double paid(Order o, String... types) {
        double sum = 0;
        for (Payment p : o.payments) for (String t : types) if (p.status == 0 && p.type.equals(t)) sum += p.amount;
        return round2(sum);
    }

    private Payment pay(Order o, String type, double amount) {
        Payment p = new Payment();
        p.id = nextId++;
        p.type = type;
        p.amount = round2(amount);
        o.payments.add(p);
        return p;
    }

    // ------------------------------------------------------------------ routes

    private void routeAll() {
        // A. account
        routes.put("cust/getVailcode", this::sendCode);
        routes.put("cust/checkVailcode", this::checkCode);
        routes.put("cust/login", this::login);
        routes.put("cust/reg", this::register);
        routes.put("cust/changeinfo_mobile", this::changeMobile);
        routes.put("cust/changeinfo_paypwd", this::changePayPwd);
        routes.put("cust/forget_paypwd", this::forgetPayPwd);
        // B. profile
        routes.put("cust/my", r -> ok("cust", userJson(me(r)), "isNotice", me(r).isNotice));
        routes.put("cust/myinfo", r -> ok("cust", userJson(me(r))));
        routes.put("cust/changeinfo", this::changeInfo);
        routes.put("cust/changeinfo_userface", this::changeFace);
        // C. communities and addresses
        routes.put("cust/communityInfo", this::communityInfo);
        routes.put("cust/contactList", r -> ok("contactInfoList", page(contactRows(me(r)), r.i("pageNo"))));
        routes.put("cust/contactInfo", this::contactInfo);
        routes.put("cust/addContactInfo", this::saveContact);
        routes.put("cust/defaultcontactinfo", this::defaultContactInfo);
        // D. home, catalogue, favourites
        routes.put("adv/queryAdvertList", r -> ok("advertisementList", advertRows(r.s("position"))));
        routes.put("simpleOfferList/queryHome", this::home);
        routes.put("ptype/queryProductTypeList", r -> ok("productTypeList", array(productTypes)));
        routes.put("ptype/queryPromotionTypeList", r -> ok("promotionTypeList", array(promotionTypes)));
        routes.put("simpleOfferList/queryOfferList", r -> search(r, false));
        routes.put("simpleOfferList/querySaleOfferList", r -> search(r, true));
        routes.put("simpleOfferList/offerdetail", this::offerDetail);
        routes.put("cust/setCollection", this::toggleCollection);
        routes.put("cust/collectionList", this::collectionList);
        // E. cart
        routes.put("order/addshopcar", this::addCart);
        routes.put("order/cutshopcar", this::cutCart);
        routes.put("order/shopcarList", this::cartList);
        routes.put("simpleOfferList/checkProIsCanUse", this::checkGoods);
        // F. market orders
        routes.put("order/enterOrders", this::enterOrders);
        routes.put("order/submitOrder", this::submitOrder);
        routes.put("order/orderList", this::orderList);
        routes.put("order/orderShow", this::orderShow);
        routes.put("order/orderCancel", this::orderCancel);
        routes.put("simpleOfferList/checkOrderIsCanPay", r -> ok("isCanPay", canPay(order(r, null)) ? "1" : "0"));
        // G. payment
        routes.put("order/orderPayTypeList", this::payTypes);
        routes.put("order/orderPayYueResult", this::payByBalance);
        routes.put("order/orderPayResult", this::payOnDelivery);
        // H. comments
        routes.put("order/orderCommentEvaList", this::orderOffers);
        routes.put("offercomment/orderComment", this::commentOrder);
        routes.put("offercomment/comment", this::commentLine);
        routes.put("offercomment/offercommentList", this::commentList);
        // I. coupons
        routes.put("coupon/couponList", this::couponCentre);
        routes.put("coupon/submitCoupon", this::claimCoupon);
        routes.put("coupon/mycouponList", this::myCoupons);
        routes.put("coupon/getCouponAvailableForOrder", this::couponsForOrder);
        // J. messages
        routes.put("msg/getCustNoticeInfos", r -> ok("custNoticeList", page(me(r).notices, r.i("pageNo"))));
        routes.put("msg/getCustPromotionInfos", r -> ok("custPromotionList", page(promotionMessages, r.i("pageNo"))));
        // K. recharge
        routes.put("recharge/rechargeRule", this::rechargeRuleList);
        routes.put("recharge/depositOrder", this::depositOrder);
        // L. house service
        routes.put("house/homepagenew", this::houseHome);
        routes.put("house/shortHomepage", this::shortHome);
        routes.put("house/getServiceTypeList", this::serviceTypes);
        routes.put("house/getPersonalNeedsList", this::personalNeeds);
        routes.put("house/shortSubmit", this::shortSubmit);
        routes.put("house/longHomepage", this::longHome);
        routes.put("house/longSubmit", this::longSubmit);
        routes.put("house/getHouseUserList", r -> ok("houseUserList", page(auntRows(), r.i("pageNo"))));
        routes.put("house/houseUserShow", this::auntShow);
        routes.put("house/orderList", this::houseOrderList);
        routes.put("house/orderShow", this::houseOrderShow);
        routes.put("house/orderCancel", this::houseOrderCancel);
        routes.put("house/orderComplete", this::houseOrderComplete);
        routes.put("house/orderComment", this::houseOrderComment);
        // M. version; sign-in (its screen is missing from the sources, so these two paths are the stand-in's own)
        routes.put("update/checkVersionClient", r -> ok("update", obj("versionCode", str(version, "versionCode"), "versionName", str(version, "versionName"),
                "updateLog", str(version, "updateLog"), "downloadUrl", (r.origin.startsWith("https:") ? r.origin : base) + "/download/app.apk")));
        routes.put("sign/signInfo", this::signInfo);
        routes.put("sign/signIn", this::signIn);
    }

    // ------------------------------------------------------------------ A. account

    private Code validCode(String phone, String code) {
        Code c = codes.get(phone);
        if (c == null || code.isEmpty() || !c.code.equals(code) || c.expires < System.currentTimeMillis()) throw new Fail("验证码错误");
        return c;
    }

    private JsonObject sendCode(Req r) {
        String phone = r.s("phone");
        if (!phone.matches("1\\d{10}")) throw new Fail("手机号码格式不正确");
        Code c = new Code();
        c.code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        c.expires = System.currentTimeMillis() + 10 * 60 * 1000L;
        codes.put(phone, c);
        System.out.println("[backend] verification code for " + phone + " (" + ("true".equals(r.s("isVoice")) ? "voice" : "sms") + "): " + c.code);
        return ok("message", "验证码已发送");
    }

    /** Checks a code without using it up; forget_paypwd then accepts the verified phone. */
    private JsonObject checkCode(Req r) {
        validCode(r.s("phone"), r.s("vailcode")).verified = true;
        return ok("message", "验证成功");
    }

    private JsonObject loginReply(Customer c) {
        c.token = UUID.randomUUID().toString().replace("-", "");
        return ok("regstatus", "reg", "custId", c.id, "access_token", c.token, "phone", c.phone, "pushUserAccount", c.phone);
    }

    private JsonObject login(Req r) {
        String phone = r.s("phone");
        validCode(phone, r.s("vailcode"));
        Customer c = byPhone(phone);
        if (c == null) return ok("regstatus", "noreg", "message", "");
        codes.remove(phone);
        return loginReply(c);
    }

    private JsonObject register(Req r) {
        String phone = r.s("phone"), pwd = r.s("pwd");
        validCode(phone, r.s("vailcode"));
        if (byPhone(phone) != null) throw new Fail("该手机号已注册");
        if (pwd.length() < 6 || pwd.length() > 12) throw new Fail("密码长度应为6-12位");
        String name = r.s("name");
        if (!name.isEmpty() && community(r.i("communityId")) == null) throw new Fail("请选择小区");
        codes.remove(phone);
        Customer c = newCustomer(nextId++, phone, pwd);
        if (!name.isEmpty()) {
            Contact k = new Contact();
            k.id = nextId++;
            k.custId = c.id;
            k.name = name;
            k.sex = r.s("sex").isEmpty() ? "1" : r.s("sex");
            k.mobile = r.s("linkMobile").isEmpty() ? phone : r.s("linkMobile");
            k.communityId = r.i("communityId");
            k.address = r.s("address");
            k.isDefault = "0";
            c.contacts.add(k);
        }
        return loginReply(c);
    }

    private JsonObject changeMobile(Req r) {
        Customer c = me(r);
        String phone = r.s("phone");
        validCode(phone, r.s("vailcode"));
        Customer other = byPhone(phone);
        if (other != null && other != c) throw new Fail("该手机号已被使用");
        codes.remove(phone);
        c.phone = phone;
        return ok("message", "手机号修改成功", "mobile", phone);
    }

    private static void checkPwd(String pwd) {
        if (pwd.length() < 6 || pwd.length() > 12) throw new Fail("密码长度应为6-12位");
    }

    private JsonObject changePayPwd(Req r) {
        Customer c = me(r);
        if (!c.pwd.equals(r.s("paypwdold"))) throw new Fail("原支付密码不正确");
        checkPwd(r.s("paypwd"));
        c.pwd = r.s("paypwd");
        return ok("message", "保存成功");
    }

    /** Needs a code for the customer's phone: either `vailcode` here or an earlier cust/checkVailcode. */
    private JsonObject forgetPayPwd(Req r) {
        Customer c = me(r);
        Code code = r.s("vailcode").isEmpty() ? codes.get(c.phone) : validCode(c.phone, r.s("vailcode"));
        if (code == null || (!code.verified && r.s("vailcode").isEmpty()) || code.expires < System.currentTimeMillis()) throw new Fail("请先验证手机号");
        checkPwd(r.s("paypwd"));
        c.pwd = r.s("paypwd");
        codes.remove(c.phone);
        return ok("message", "保存成功");
    }

    // ------------------------------------------------------------------ B. profile

    private JsonObject userJson(Customer c) {
        int usable = 0;
        for (CouponItem it : c.coupons) if (couponUsable(it, Double.MAX_VALUE)) usable++;
        String sexName = "0".equals(c.sex) ? "男" : "1".equals(c.sex) ? "女" : "保密";
        return obj("custid", c.id, "balance", round2(c.balance), "sumGoldCoins", c.coins, "levelName", c.levelName, "couponcount", usable,
                "facePath", c.facePath, "mobile", c.phone, "sex", c.sex, "sexName", sexName, "email", c.email, "birthDate", c.birthDate,
                "isNotice", c.isNotice, "nickname", c.nickname);
    }

    private JsonObject changeInfo(Req r) {
        Customer c = me(r);
        Map<String, String> p = r.params;
        if (p.containsKey("sex")) {
            if (!r.s("sex").matches("[012]")) throw new Fail("性别不正确");
            c.sex = r.s("sex");
        }
        if (p.containsKey("birthDate")) {
            try {
                c.birthDate = LocalDate.parse(r.s("birthDate")).toString();
            } catch (DateTimeParseException e) {
                throw new Fail("生日格式不正确");
            }
        }
        if (p.containsKey("email")) {
            if (!r.s("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("邮箱格式不正确");
            c.email = r.s("email");
        }
        if (p.containsKey("nickname")) c.nickname = r.s("nickname");
        if (p.containsKey("isNotice")) c.isNotice = r.i("isNotice") == 0 ? 0 : 1;
        return ok("message", "修改成功", "cust", userJson(c));
    }

    private JsonObject changeFace(Req r) {
        Customer c = me(r);
        byte[] img = r.files.get("userLogo");
        if (img == null || img.length == 0) throw new Fail("请选择头像图片");
        String name = "face-" + c.id + "-" + (nextId++) + ".jpg";
        uploads.put(name, img);
        c.facePath = base + "/files/" + name;
        return ok("message", "头像上传成功", "facePath", c.facePath);
    }

    // ------------------------------------------------------------------ C. communities and addresses

    private JsonObject communityInfo(Req r) {
        String region = r.s("regionName");
        JsonArray list = new JsonArray();
        for (JsonObject c : communities) if (region.isEmpty() || str(c, "region_name").equals(region)) list.add(c.deepCopy());
        return ok("list", list);
    }

    private JsonObject contactJson(Contact k) {
        return obj("id", k.id, "sex", k.sex, "des", "", "community_id", k.communityId, "community_name", communityName(k.communityId),
                "post_code", "", "tel", "", "is_default", k.isDefault, "cust_id", k.custId, "town_id", 0, "address", k.address,
                "name", k.name, "mobile", k.mobile);
    }

    private List<JsonObject> contactRows(Customer c) {
        List<JsonObject> rows = new ArrayList<>();
        for (Contact k : c.contacts) rows.add(contactJson(k));
        return rows;
    }

    private JsonObject contactInfo(Req r) {
        Contact k = contact(me(r), r.i("contactInfoId"));
        return ok("contactInfo", contactJson(k), "communityName", communityName(k.communityId));
    }

    private JsonObject saveContact(Req r) {
        Customer c = me(r);
        String name = r.s("name"), mobile = r.s("mobile"), address = r.s("address");
        if (name.isEmpty()) throw new Fail("请填写收货人");
        if (!mobile.matches("1\\d{10}")) throw new Fail("手机号码格式不正确");
        if (community(r.i("communityId")) == null) throw new Fail("请选择小区");
        if (address.isEmpty()) throw new Fail("请填写详细地址");
        Contact k;
        if (r.i("contactInfoId") == 0) {
            k = new Contact();
            k.id = nextId++;
            k.custId = c.id;
            c.contacts.add(k);
        } else {
            k = contact(c, r.i("contactInfoId"));
        }
        k.name = name;
        k.sex = r.i("sex") == 1 ? "1" : "0";
        k.mobile = mobile;
        k.communityId = r.i("communityId");
        k.address = address;
        if (r.s("isDefault").equals("0") || c.contacts.size() == 1) {
            for (Contact o : c.contacts) o.isDefault = "1";
            k.isDefault = "0";
        } else {
            k.isDefault = "1";
        }
        return ok("message", "保存成功", "contactInfoId", k.id);
    }

    private JsonObject defaultContactInfo(Req r) {
        Contact k = defaultContact(me(r));
        if (k == null) throw new Fail("请先添加收货地址");
        return ok("contactInfo", contactJson(k), "communityName", communityName(k.communityId));
    }

    // ------------------------------------------------------------------ D. home and catalogue

    private JsonArray advertRows(String position) {
        JsonArray list = new JsonArray();
        for (JsonObject a : adverts) if (str(a, "position").equals(position)) list.add(a.deepCopy());
        return list;
    }

    private int[] rating(int offerId) {
        int n = 0, sum = 0;
        for (Comment c : comments) {
            if (c.offerId == offerId) {
                n++;
                sum += c.degree;
            }
        }
        return new int[]{n, n == 0 ? 100 : Math.round(sum * 20f / n)};
    }

    private JsonObject offerRow(JsonObject o, Customer c) {
        JsonObject row = copy(o, "id", "offer_name", "is_include", "offer_des", "status", "status_des", "market_price", "sale_price", "real_price",
                "is_use_coupon", "isUseProm", "payment_type", "min_order", "order_count", "img_path", "timedisplay", "detail_path");
        int[] rt = rating(num(o, "id"));
        row.addProperty("comment_count", rt[0]);
        row.addProperty("avg_satis_degree", rt[1]);
        row.addProperty("amount", cartAmount(c, num(o, "id")));
        return row;
    }

    private JsonObject home(Req r) {
        Customer c = who(r);
        JsonArray hot = new JsonArray();
        for (JsonObject o : offers.values()) if (o.get("hot").getAsBoolean() && num(o, "status") == 0) hot.add(offerRow(o, c));
        return ok("promotionTypeList", array(promotionTypes), "homeAdvertisementList", advertRows("10004-10"), "hotOfferList", hot);
    }

    private static boolean contains(JsonObject o, String key, int value) {
        for (JsonElement e : o.getAsJsonArray(key)) if (e.getAsInt() == value) return true;
        return false;
    }

    private boolean inCommunity(JsonObject o, int communityId) {
        return communityId == 0 || o.getAsJsonArray("communities").size() == 0 || contains(o, "communities", communityId);
    }

    /** Offer search, pageNo 0-based: by product type or by promotion, keyword and community. */
    private JsonObject search(Req r, boolean byPromotion) {
        Customer c = who(r);
        int typeId = r.i("typeId"), communityId = r.i("communityId");
        String name = r.s("name");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : offers.values()) {
            if (num(o, "status") != 0 || !inCommunity(o, communityId)) continue;
            if (typeId != 0 && (byPromotion ? !contains(o, "promotion_ids", typeId) : num(o, "type_id") != typeId)) continue;
            if (!name.isEmpty() && !str(o, "offer_name").contains(name) && !str(o, "offer_des").contains(name)) continue;
            rows.add(offerRow(o, c));
        }
        return ok("list", page(rows, r.i("pageNo") + 1).get("list"));
    }

    private JsonObject offerDetail(Req r) {
        Customer c = who(r);
        JsonObject o = offer(r.i("goodsId"));
        int id = num(o, "id");
        JsonArray imgs = new JsonArray(), gifts = new JsonArray(), related = new JsonArray();
        int n = 0;
        for (JsonObject i : rows(o, "images")) imgs.add(obj("id", id * 100 + (++n), "img_path", str(i, "img_path"), "offer_id", id, "img_des", str(i, "img_des"), "is_home", n == 1 ? 1 : 0));
        for (JsonObject g : rows(o, "gifts")) gifts.add(obj("offer_id", id, "product_name", str(g, "product_name"), "prod_num", num(g, "prod_num"), "sale_price", dbl(g, "sale_price")));
        for (JsonElement e : o.getAsJsonArray("related")) {
            JsonObject x = offers.get(e.getAsInt());
            related.add(obj("id", num(x, "id"), "img_path", str(x, "img_path"), "offer_name", str(x, "offer_name"), "price", dbl(x, "sale_price"), "real_price", dbl(x, "real_price")));
        }
        return ok("offer", offerRow(o, c), "orderFreeshippingPrice", dbl(shopConf, "freeShippingPrice"), "orderFreight", dbl(shopConf, "freight"),
                "price", dbl(o, "sale_price"), "realPrice", dbl(o, "real_price"), "offerGiftCoins", num(o, "gift_coins"),
                "isCollectioned", c != null && c.favorites.contains(id), "timedisplay", str(o, "timedisplay"),
                "productImg", imgs, "prodAttrValueList", array(rows(o, "attributes")), "offerProdPriceGiftList", gifts, "offerRelationList", related);
    }

    private JsonObject toggleCollection(Req r) {
        Customer c = me(r);
        int id = num(offer(r.i("offerId")), "id");
        if (c.favorites.remove(id)) return ok("collectionstatus", "unfav", "message", "已取消收藏");
        c.favorites.add(id);
        return ok("collectionstatus", "fav", "message", "收藏成功");
    }

    private JsonObject collectionList(Req r) {
        Customer c = me(r);
        List<JsonObject> rows = new ArrayList<>();
        for (int id : c.favorites) {
            JsonObject o = offers.get(id);
            rows.add(obj("offer_id", id, "offer_name", str(o, "offer_name"), "img_path", str(o, "img_path"), "real_price", dbl(o, "real_price"),
                    "is_use_coupon", num(o, "is_use_coupon"), "timedisplay", str(o, "timedisplay"), "is_use_prom", num(o, "isUseProm"), "offer_des", str(o, "offer_des")));
        }
        return ok("custCollectionList", page(rows, r.i("pageNo")));
    }

    // ------------------------------------------------------------------ E. cart

    private JsonObject addCart(Req r) {
        Customer c = me(r);
        JsonObject o = offer(r.i("goodsId"));
        if (num(o, "status") != 0) throw new Fail("该商品已下架");
        if (!inCommunity(o, r.i("communityId"))) throw new Fail("该商品不在您的小区配送范围内");
        CartLine l = addToCart(c, num(o, "id"), Math.max(1, r.i("goodsCount")));
        return ok("message", "已加入购物车", "id", l.id, "amount", l.amount);
    }

    private JsonObject cutCart(Req r) {
        Customer c = me(r);
        int goodsId = r.i("goodsId");
        for (CartLine l : c.cart) {
            if (l.goodsId == goodsId) {
                l.amount -= Math.max(1, r.i("goodsCount"));
                if (l.amount <= 0) c.cart.remove(l);
                return ok("message", "", "id", l.id, "amount", Math.max(0, l.amount));
            }
        }
        throw new Fail("购物车中没有该商品");
    }

    private JsonObject cartList(Req r) {
        Customer c = who(r);
        JsonArray rows = new JsonArray();
        if (c != null) {
            for (CartLine l : c.cart) {
                JsonObject o = offers.get(l.goodsId);
                rows.add(obj("id", l.id, "goods_id", l.goodsId, "img", str(o, "img_path"), "offer_name", str(o, "offer_name"), "amount", l.amount,
                        "total_price", round2(dbl(o, "real_price") * l.amount), "discount_price", dbl(o, "real_price"), "status", str(o, "status"),
                        "isUseCoupon", num(o, "is_use_coupon"), "isUseProm", num(o, "isUseProm"), "timedisplay", str(o, "timedisplay")));
            }
        }
        return ok("shopCarList", rows);
    }

    private JsonObject checkGoods(Req r) {
        boolean fine = true;
        for (int id : ints(r.s("goodsIds"), ",")) {
            JsonObject o = offers.get(id);
            fine &= o != null && num(o, "status") == 0;
        }
        return ok("isCanUse", fine ? "1" : "0");
    }

    // ------------------------------------------------------------------ F. market orders

    private JsonArray dispatchSpans() {
        JsonArray days = new JsonArray();
        String[] week = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        for (int i = 1; i <= num(dispatch, "days"); i++) {
            LocalDate d = LocalDate.now().plusDays(i);
            String label = (i == 1 ? "明天" : i == 2 ? "后天" : d.getMonthValue() + "月" + d.getDayOfMonth() + "日") + " " + week[d.getDayOfWeek().getValue() - 1];
            days.add(obj("day", d.toString(), "dayname", label, "dispatchList", array(rows(dispatch, "periods"))));
        }
        return days;
    }

    /** Parses "goodsId,count;goodsId,count;" into on-sale offers and counts. */
    private Map<JsonObject, Integer> goods(String infos) {
        Map<JsonObject, Integer> goods = new LinkedHashMap<>();
        for (String part : infos.split(";")) {
            int[] gc = ints(part, ",");
            if (gc.length < 2 || gc[1] <= 0) continue;
            JsonObject o = offer(gc[0]);
            if (num(o, "status") != 0) throw new Fail("有商品已下架，请刷新后重试");
            Integer prev = goods.get(o);
            goods.put(o, (prev == null ? 0 : prev) + gc[1]);
        }
        if (goods.isEmpty()) throw new Fail("请选择商品");
        return goods;
    }

    private List<Line> orderLines(Map<JsonObject, Integer> goods) {
        List<Line> lines = new ArrayList<>();
        for (Map.Entry<JsonObject, Integer> e : goods.entrySet()) {
            JsonObject o = e.getKey();
            Line l = new Line();
            l.offerId = num(o, "id");
            l.name = str(o, "offer_name");
            l.img = str(o, "img_path");
            l.price = dbl(o, "real_price");
            l.amount = e.getValue();
            l.giftPoints = num(o, "gift_coins") * l.amount;
            l.priceType = num(o, "isUseProm") == 1 ? "2" : "1";
            lines.add(l);
            for (JsonObject g : rows(o, "gifts")) {
                Line gl = new Line();
                gl.offerId = l.offerId;
                gl.name = str(g, "product_name");
                gl.img = l.img;
                gl.amount = num(g, "prod_num") * l.amount;
                gl.main = false;
                gl.priceType = "2";
                lines.add(gl);
            }
        }
        return lines;
    }

    private static double goodsTotal(List<Line> lines) {
        double t = 0;
        for (Line l : lines) t += l.price * l.amount;
        return round2(t);
    }

    private JsonObject enterOrders(Req r) {
        Customer c = me(r);
        contact(c, r.i("contactinfoId"));
        List<Line> lines = orderLines(goods(r.s("goodsInfos")));
        double total = goodsTotal(lines);
        JsonArray prods = new JsonArray(), coupons = new JsonArray();
        for (Line l : lines) {
            JsonObject o = offers.get(l.offerId);
            prods.add(obj("id", l.offerId, "real_price", l.price, "price", l.main ? dbl(o, "sale_price") : 0, "product_id", l.offerId, "prod_num", l.amount,
                    "dis_price", l.price, "product_name", l.name, "is_main", l.main ? "1" : "0", "price_type", l.priceType));
        }
        for (CouponItem it : c.coupons) if (couponUsable(it, total)) coupons.add(couponRow(it));
        int coins = maxCoins(c, total), exchange = num(shopConf, "coinsExchange");
        return ok("dispatchSpanList", dispatchSpans(), "prodList", prods, "couponPromotionList", coupons, "coins", String.valueOf(coins),
                "coinPrice", money(coins / (double) exchange), "maxCoins", String.valueOf(c.coins), "coinsExchange", String.valueOf(exchange),
                "freightPrice", money(freight(total)), "totalOfferPrice", money(total));
    }

    private Order newOrder(Customer c, String kind, String prefix) {
        Order o = new Order();
        o.id = nextId++;
        o.custId = c.id;
        o.kind = kind;
        o.createTime = now();
        o.orderNo = prefix + LocalDateTime.now().format(STAMP) + o.id;
        return o;
    }

    private void snapshot(Order o, Contact k) {
        o.receiver = k.name;
        o.receiverMobile = k.mobile;
        o.receiverAddress = communityName(k.communityId) + k.address;
    }

    /** Checks and uses a coupon item ("0" = none) against the order amount. */
    private void useCoupon(Customer c, Order o, int aitemId, double amount) {
        if (aitemId == 0) return;
        CouponItem it = couponItem(c, aitemId);
        if (!couponUsable(it, amount)) throw new Fail("该优惠券不可用");
        it.used = true;
        o.couponItem = it.id;
        pay(o, PAY_COUPON, Math.min(dbl(promos.get(it.promoId), "coupon_value"), amount));
    }

    private JsonObject submitOrder(Req r) {
        Customer c = me(r);
        Contact k = contact(c, r.i("contactinfoId"));
        List<CartLine> picked = new ArrayList<>();
        StringBuilder infos = new StringBuilder();
        for (int id : ints(r.s("goodsIds"), ",")) {
            for (CartLine l : c.cart) {
                if (l.id == id) {
                    picked.add(l);
                    infos.append(l.goodsId).append(',').append(l.amount).append(';');
                }
            }
        }
        if (picked.isEmpty()) throw new Fail("购物车商品已失效，请刷新后重试");
        Order o = newOrder(c, MARKET, "M");
        o.lines.addAll(orderLines(goods(infos.toString())));
        o.offerPrice = goodsTotal(o.lines);
        o.transPrice = freight(o.offerPrice);
        int coins = r.i("coins");
        if (coins < 0 || coins > maxCoins(c, o.offerPrice)) throw new Fail("金币数量超出可用范围");
        useCoupon(c, o, r.i("aitemId"), o.offerPrice);
        if (coins > 0) {
            c.coins -= coins;
            o.coinsUsed = coins;
            pay(o, PAY_COINS, coins / (double) num(shopConf, "coinsExchange"));
        }
        for (Line l : o.lines) l.id = nextId++;
        snapshot(o, k);
        o.status = M_TO_PAY;
        o.expectBegin = r.s("expectBeginTime");
        o.expectEnd = r.s("expectEndTime");
        o.note = r.s("remark");
        for (Line l : o.lines) {
            JsonObject x = offers.get(l.offerId);
            if (l.main) x.addProperty("order_count", num(x, "order_count") + l.amount);
        }
        c.cart.removeAll(picked);
        orders.put(o.id, o);
        return ok("message", String.valueOf(o.id), "orderId", o.id, "orderNo", o.orderNo);
    }

    private List<Order> ordersOf(Customer c, String kind) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) if (o.custId == c.id && o.kind.equals(kind)) list.add(0, o);
        return list;
    }

    private JsonObject orderList(Req r) {
        Customer c = me(r);
        int tab = r.i("status");
        List<JsonObject> rows = new ArrayList<>();
        for (Order o : ordersOf(c, MARKET)) {
            int t = o.status.equals(M_TO_PAY) ? 0 : o.status.equals(M_PAID) || o.status.equals(M_SHIPPED) ? 1 : 2;
            if (t != tab) continue;
            JsonArray lines = new JsonArray();
            int count = 0;
            for (Line l : o.lines) {
                if (l.main) count += l.amount;
                lines.add(obj("id", l.id, "img_path", l.img, "final_price", l.price, "offerorderid", l.id, "offer_amount", l.amount, "product_name", l.name,
                        "prom_gift_points", l.giftPoints, "offerid", l.offerId, "payment_type", o.payMethod, "is_main", l.main ? 1 : 0));
            }
            rows.add(obj("id", o.id, "status_name", STATUS_NAMES.get(o.status), "status", o.status, "evaluate_status", o.evaluateStatus, "offerCount", count,
                    "create_time", o.createTime, "total_price", netTotal(o), "offers", lines));
        }
        return ok("orderInfoList", page(rows, r.i("pageNo")));
    }

    /** Goods + freight minus coupon and coins: what the customer pays in money. */
    private static double netTotal(Order o) {
        return Math.max(0, round2(o.offerPrice + o.transPrice - paid(o, PAY_COUPON, PAY_COINS)));
    }

    private JsonArray paymentRows(Order o) {
        JsonArray rows = new JsonArray();
        String[] names = {"", "在线支付", "货到付款", "优惠券", "积分抵扣", "余额支付"};
        for (Payment p : o.payments) {
            rows.add(obj("acct_id", o.custId, "status", p.status, "payment_type_name", names[Integer.parseInt(p.type)], "order_id", o.id, "orderId", o.id,
                    "paymentId", p.id, "amount", money(p.amount), "pay_platform_code", "", "payment_serial_no", "P" + p.id, "payment_type", p.type, "rever_payment_id", 0));
        }
        return rows;
    }

    private JsonObject orderShow(Req r) {
        Order o = order(r, MARKET);
        JsonArray lines = new JsonArray();
        for (Line l : o.lines) {
            lines.add(obj("offerOrderId", l.id, "img_path", l.img, "final_price", l.price, "offer_amount", l.amount, "product_name", l.name,
                    "prom_gift_points", l.giftPoints, "is_main", l.main ? 1 : 0, "price_type", Integer.parseInt(l.priceType)));
        }
        JsonObject info = obj("id", o.id, "service_id", 0, "receipt_no", "", "op_user_id", 0, "order_no", o.orderNo, "offer_price", o.offerPrice, "dept_id", 0,
                "expect_begin_time", o.expectBegin, "note", o.note, "status", o.status, "pid", 0, "total_price", netTotal(o), "expect_end_time", o.expectEnd,
                "trans_price", o.transPrice, "evaluate_status", o.evaluateStatus, "cust_req", o.note, "payment_type", o.payMethod, "order_type", "10026-10",
                "create_time", o.createTime, "refund_price", o.refund, "refund_status", o.refund > 0 ? "1" : "0");
        return ok("orderInfo", info, "offerOrderList", lines, "paymentList", paymentRows(o), "orderStatusName", STATUS_NAMES.get(o.status),
                "orderLogistics", obj("receiver", o.receiver, "receiver_mobile", o.receiverMobile, "receiver_address", o.receiverAddress));
    }

    /** Cancels: coupon back, coins back, money paid back to the balance (online payments too). */
    private void cancel(Order o, String status) {
        Customer c = customers.get(o.custId);
        for (Payment p : o.payments) {
            if (p.status != 0) continue;
            p.status = 1;
            if (p.type.equals(PAY_COUPON)) couponItem(c, o.couponItem).used = false;
            else if (p.type.equals(PAY_COINS)) c.coins += o.coinsUsed;
            else if (!p.type.equals(PAY_CASH)) {
                c.balance = round2(c.balance + p.amount);
                o.refund = round2(o.refund + p.amount);
            }
        }
        o.status = status;
        notify(c, "订单已取消", "您的订单" + o.orderNo + "已取消" + (o.refund > 0 ? "，" + money(o.refund) + "元已退回余额" : "") + "。", now());
    }

    private JsonObject orderCancel(Req r) {
        Order o = order(r, MARKET);
        if (!o.status.equals(M_TO_PAY)) throw new Fail("当前订单状态不能取消");
        cancel(o, M_CANCELLED);
        return ok("message", "订单已取消", "orderStatus", o.status, "orderStatusName", STATUS_NAMES.get(o.status));
    }

    // ------------------------------------------------------------------ G. payment

    private boolean canPay(Order o) {
        if (o.kind.equals(MARKET)) {
            if (!o.status.equals(M_TO_PAY)) return false;
            for (Line l : o.lines) if (l.main && num(offers.get(l.offerId), "status") != 0) return false;
            return true;
        }
        if (o.kind.equals(HOUSE)) return o.status.equals(S_TO_PAY) || o.status.equals(S_PAY_AFTER) || (o.status.equals(S_SERVING) && o.paymentType == 2);
        return o.status.equals("unpaid");
    }

    private String orderType(Order o) {
        return o.kind.equals(MARKET) ? "10026-10" : o.kind.equals(RECHARGE) ? "10026-40" : o.serviceType.equals(LONG_TERM) ? "10026-20" : "10026-30";
    }

    private String productName(Order o) {
        if (o.kind.equals(RECHARGE)) return str(rechargeRules.get(o.rechargeRule), "name");
        if (o.kind.equals(HOUSE)) return str(services.get(o.serviceId), "service_name");
        return o.lines.get(0).name + (o.lines.size() > 1 ? "等" : "");
    }

    private JsonObject payTypes(Req r) {
        Order o = order(r, null);
        if (!canPay(o)) throw new Fail("该订单当前不能支付");
        JsonArray types = new JsonArray();
        types.add("weixin");
        types.add("alipay");
        if (o.kind.equals(MARKET)) types.add("hdfk");
        if (!o.kind.equals(RECHARGE)) types.add("yuepay");
        return ok("orderPayType", types, "orderNo", o.orderNo, "orderType", orderType(o), "productName", productName(o), "priceneedpay", due(o));
    }

    /** Moves a paid order on; money is the payment already recorded. */
    private void markPaid(Order o, String method) {
        Customer c = customers.get(o.custId);
        if (o.kind.equals(RECHARGE)) {
            JsonObject rule = rechargeRules.get(o.rechargeRule);
            c.balance = round2(c.balance + dbl(rule, "base_val") + dbl(rule, "gift_val"));
            if (num(rule, "coupon_id") != 0) grantCoupon(c, num(rule, "coupon_id"));
            o.status = "paid";
            notify(c, "充值成功", "您已成功充值" + money(dbl(rule, "base_val")) + "元。", now());
            return;
        }
        o.payMethod = method;
        o.status = o.kind.equals(MARKET) ? M_PAID : o.status.equals(S_TO_PAY) ? S_PAID : S_DONE;
        notify(c, "订单支付成功", "您的订单" + o.orderNo + "已支付成功。", now());
    }

    private JsonObject payByBalance(Req r) {
        Customer c = me(r);
        Order o = order(r, null);
        if (o.kind.equals(RECHARGE)) throw new Fail("充值订单不能使用余额支付");
        if (!canPay(o)) throw new Fail("该订单当前不能支付");
        if (!c.pwd.equals(r.s("userstr"))) throw new Fail("支付密码不正确");
        double amount = due(o);
        if (c.balance + 0.001 < amount) throw new Fail("余额不足，请先充值");
        c.balance = round2(c.balance - amount);
        pay(o, PAY_BALANCE, amount);
        markPaid(o, "yuepay");
        return ok("message", "支付成功", "orderType", orderType(o), "balance", c.balance);
    }

    private JsonObject payOnDelivery(Req r) {
        me(r);
        Order o = order(r, null);
        if (!o.kind.equals(MARKET)) throw new Fail("该订单不支持货到付款");
        if (!canPay(o)) throw new Fail("该订单当前不能支付");
        o.payMethod = "hdfk";
        o.status = M_PAID;
        return ok("message", "下单成功，请在收货时付款", "orderType", orderType(o));
    }

    /** Test/dev hook: an online (Alipay / WeChat) payment arrived for the order. */
    synchronized String payOnline(int orderId) {
        Order o = orders.get(orderId);
        if (o == null || !canPay(o)) throw new Fail("该订单当前不能支付");
        pay(o, PAY_ONLINE, o.kind.equals(RECHARGE) ? o.offerPrice : due(o));
        markPaid(o, "alipay");
        return o.status;
    }

    /** Test/dev hook: the shop side moves an order on (ship, deliver, assign an aunt, start or end a service). */
    synchronized String advanceOrder(int orderId) {
        Order o = orders.get(orderId);
        if (o == null) throw new Fail("订单不存在");
        Customer c = customers.get(o.custId);
        String s = o.status;
        if (s.equals(M_PAID)) o.status = M_SHIPPED;
        else if (s.equals(M_SHIPPED)) {
            o.status = M_DONE;
            if (o.payMethod.equals("hdfk")) pay(o, PAY_CASH, due(o));
            for (Line l : o.lines) c.coins += l.giftPoints;
        } else if (s.equals(L_SUBMITTED) || s.equals(S_PAID)) {
            if (o.srvUserId == 0) o.srvUserId = aunts.keySet().iterator().next();
            o.status = s.equals(L_SUBMITTED) ? L_SERVING : S_SERVING;
        } else if (s.equals(S_SERVING) && o.paymentType == 2) o.status = S_PAY_AFTER;
        else throw new Fail("订单状态" + s + "不能推进");
        notify(c, "订单状态更新", "您的订单" + o.orderNo + "状态：" + STATUS_NAMES.get(o.status) + "。", now());
        return o.status;
    }

    // ------------------------------------------------------------------ H. comments

    private JsonObject orderOffers(Req r) {
        Order o = order(r, MARKET);
        JsonArray rows = new JsonArray();
        if (r.i("pageNo") <= 1) {
            for (Line l : o.lines) {
                if (l.main) rows.add(obj("order_id", o.id, "offer_id", l.offerId, "real_price", l.price, "offer_name", l.name, "img_path", l.img, "eva_status", l.evaStatus));
            }
        }
        return ok("orderOfferCommentList", rows);
    }

    private Order commentableOrder(Req r) {
        Order o = order(r, MARKET);
        if (!o.status.equals(M_DONE)) throw new Fail("订单完成后才能评价");
        if (o.evaluateStatus == 1) throw new Fail("该订单已评价");
        return o;
    }

    /** Stores one line's comment; false if that line was already commented. */
    private boolean storeLineComment(Customer c, Order o, int offerId, int degree, String text) {
        for (Line l : o.lines) {
            if (l.main && l.offerId == offerId && l.evaStatus == 0) {
                l.evaStatus = 1;
                addComment(offerId, 0, degree == 0 ? 5 : degree, c.phone, c.facePath, text, now(), 0);
                return true;
            }
        }
        return false;
    }

    private void closeEvaluation(Order o) {
        boolean all = true;
        for (Line l : o.lines) all &= !l.main || l.evaStatus == 1;
        if (all) o.evaluateStatus = 1;
    }

    private JsonObject commentOrder(Req r) {
        Customer c = me(r);
        Order o = commentableOrder(r);
        int[] ids = ints(r.s("offerIds"), ","), degrees = ints(r.s("offerSatisDegrees"), ",");
        if (ids.length == 0) throw new Fail("请选择要评价的商品");
        if (degrees.length < ids.length) throw new Fail("请选择满意度");
        for (int d : degrees) stars(d);
        stars(r.i("sendSatisDegree"));
        stars(r.i("uservSatisDegree"));
        for (int i = 0; i < ids.length; i++) storeLineComment(c, o, ids[i], degrees[i], r.s("comment"));
        for (Line l : o.lines) if (l.main) l.evaStatus = 1;
        closeEvaluation(o);
        return ok("message", "评价成功");
    }

    /** A rating is one to five stars. */
    private static int stars(int degree) {
        if (degree < 1 || degree > 5) throw new Fail("请选择满意度");
        return degree;
    }

    private JsonObject commentLine(Req r) {
        Customer c = me(r);
        Order o = commentableOrder(r);
        if (!storeLineComment(c, o, r.i("offerId"), stars(r.i("offerSatisDegree")), r.s("comment"))) throw new Fail("该商品已评价");
        closeEvaluation(o);
        return ok("message", "评价成功");
    }

    private JsonObject commentList(Req r) {
        int offerId = r.i("offerId"), auntId = r.i("srvUserId");
        List<JsonObject> rows = new ArrayList<>();
        for (Comment c : comments) {
            if ((offerId != 0 && c.offerId == offerId) || (auntId != 0 && c.auntId == auntId)) {
                rows.add(obj("id", c.id, "house_user_id", c.auntId, "avg_statis_degree", c.degree, "mobile", c.mobile, "face_path", c.face,
                        "create_time", c.time, "cust_comment", c.text, "is_cust_id", c.isCustId));
            }
        }
        return ok("offercommentList", page(rows, r.i("pageNo")));
    }

    // ------------------------------------------------------------------ I. coupons

    private JsonObject couponCentre(Req r) {
        Customer c = who(r);
        String now = now();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : promos.values()) {
            if (str(p, "expire_time").compareTo(now) < 0) continue;
            int gained = 0;
            if (c != null) for (CouponItem it : c.coupons) if (it.promoId == num(p, "id")) gained++;
            JsonObject row = p.deepCopy();
            row.addProperty("is_gained", gained);
            rows.add(row);
        }
        JsonObject paged = page(rows, r.i("pageNo"));
        return ok("couponList", paged, "couponPromotionList", paged.get("list"));
    }

    private JsonObject claimCoupon(Req r) {
        Customer c = me(r);
        JsonObject p = promos.get(r.i("couponId"));
        if (!r.s("promNo").isEmpty()) {
            p = null;
            for (JsonObject x : promos.values()) if (str(x, "coupon_prom_no").equalsIgnoreCase(r.s("promNo"))) p = x;
        }
        if (p == null) throw new Fail("优惠券不存在");
        String now = now();
        if (str(p, "expire_time").compareTo(now) < 0) throw new Fail("优惠券已过期");
        for (CouponItem it : c.coupons) if (it.promoId == num(p, "id")) throw new Fail("您已领取过该优惠券");
        if (num(p, "having_amount") <= 0) throw new Fail("优惠券已领完");
        p.addProperty("having_amount", num(p, "having_amount") - 1);
        CouponItem it = grantCoupon(c, num(p, "id"));
        return ok("message", "优惠券领取成功", "aitemid", it.id);
    }

    private JsonObject couponRow(CouponItem it) {
        JsonObject row = promos.get(it.promoId).deepCopy();
        row.addProperty("aitemid", it.id);
        return row;
    }

    private JsonObject myCoupons(Req r) {
        Customer c = me(r);
        String now = now();
        List<JsonObject> rows = new ArrayList<>();
        for (int i = c.coupons.size() - 1; i >= 0; i--) {
            CouponItem it = c.coupons.get(i);
            JsonObject p = promos.get(it.promoId);
            String status = it.used ? "1" : str(p, "expire_time").compareTo(now) < 0 ? "2" : "0";
            rows.add(obj("id", it.id, "promotion_name", str(p, "promotion_name"), "promotion_des", str(p, "promotion_des"), "effect_time", str(p, "effect_time"),
                    "expire_time", str(p, "expire_time"), "status", status, "status_name", status.equals("0") ? "未使用" : status.equals("1") ? "已使用" : "已过期",
                    "coupon_value", dbl(p, "coupon_value"), "min_value", str(p, "min_value")));
        }
        return ok("myCouponPromotionList", page(rows, r.i("pageNo")));
    }

    /** offerInfos "id,num,price;..." (offers or house service types): usable items for that total. */
    private JsonObject couponsForOrder(Req r) {
        Customer c = me(r);
        double total = 0;
        for (String part : r.s("offerInfos").split(";")) {
            String[] f = part.split(",");
            if (f.length >= 3) total += parseDouble(f[1]) * parseDouble(f[2]);
        }
        JsonArray rows = new JsonArray();
        for (CouponItem it : c.coupons) if (couponUsable(it, round2(total))) rows.add(couponRow(it));
        return ok("couponPromotionList", rows);
    }

    // ------------------------------------------------------------------ K. recharge

    private JsonObject rechargeRuleList(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject rule : rechargeRules.values()) {
            JsonObject row = rule.deepCopy();
            row.addProperty("base_val", money(dbl(rule, "base_val")));
            row.addProperty("gift_val", money(dbl(rule, "gift_val")));
            rows.add(row);
        }
        return ok("list", rows);
    }

    private JsonObject depositOrder(Req r) {
        Customer c = me(r);
        JsonObject rule = rechargeRules.get(r.i("rechargeruleid"));
        if (rule == null) throw new Fail("请选择充值金额");
        if (!r.s("payType").equals("10027-10") && !r.s("payType").equals("10027-20")) throw new Fail("请选择支付方式");
        Order o = newOrder(c, RECHARGE, "R");
        o.rechargeRule = r.i("rechargeruleid");
        o.offerPrice = dbl(rule, "base_val");
        o.payMethod = r.s("payType").equals("10027-10") ? "weixin" : "alipay";
        o.status = "unpaid";
        orders.put(o.id, o);
        return ok("orderId", String.valueOf(o.id), "orderNo", o.orderNo, "orderType", "10026-40", "productName", str(rule, "name"), "priceneedpay", money(o.offerPrice));
    }

    // ------------------------------------------------------------------ L. house service

    private JsonObject houseHome(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject section : houseSections) {
            JsonArray items = new JsonArray();
            for (JsonElement e : section.getAsJsonArray("services")) {
                JsonObject s = services.get(e.getAsInt());
                items.add(obj("id", num(s, "id"), "type", str(s, "type"), "img_path", str(s, "module_img_path"), "name", str(s, "service_name")));
            }
            list.add(obj("code", obj("name", str(section, "name")), "houseList", items));
        }
        return ok("list", list);
    }

    private JsonObject contactBrief(Contact k) {
        return k == null ? new JsonObject() : obj("id", k.id, "address", k.address, "name", k.name, "mobile", k.mobile);
    }

    private JsonArray experience(JsonObject service) {
        JsonArray list = new JsonArray();
        for (JsonElement e : service.getAsJsonArray("experience")) list.add(obj("name", e.getAsString()));
        return list;
    }

    private JsonObject shortHome(Req r) {
        Customer c = who(r);
        JsonObject s = service(r.i("serviceId"), SHORT_TERM);
        Contact k = c == null ? null : defaultContact(c);
        JsonObject record = copy(s, "id", "service_name", "img_path", "module_img_path", "detail_path", "des", "payment_type", "is_display",
                "service_content_prompt", "is_number");
        record.addProperty("min_price", money(dbl(s, "min_price")));
        JsonArray offersOfService = new JsonArray();
        for (JsonObject t : rows(s, "types")) offersOfService.add(obj("id", num(t, "id"), "real_price", money(dbl(t, "real_price"))));
        return ok("dispatchSpanList", dispatchSpans(), "record", record, "communityName", k == null ? "" : communityName(k.communityId),
                "contactInfo", contactBrief(k), "serviceOfferList", offersOfService);
    }

    private JsonObject serviceTypes(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject t : rows(service(r.i("serviceId"), SHORT_TERM), "types")) rows.add(t.deepCopy());
        return ok("list", rows, "srvUserList", obj("list", rows));
    }

    private JsonObject personalNeeds(Req r) {
        JsonObject s = services.get(r.i("serviceId"));
        if (s == null) throw new Fail("服务不存在");
        return ok("experienceList", experience(s));
    }

    private Order houseOrder(Customer c, JsonObject service, Contact k, String remark) {
        Order o = newOrder(c, HOUSE, "H");
        o.serviceId = num(service, "id");
        o.serviceType = str(service, "type");
        o.note = remark;
        snapshot(o, k);
        return o;
    }

    private JsonObject shortSubmit(Req r) {
        Customer c = me(r);
        JsonObject s = service(r.i("serviceId"), SHORT_TERM);
        Contact k = contact(c, r.i("contactinfoId"));
        int paymentType = r.i("paymentType");
        if (paymentType < 1 || paymentType > 3 || str(s, "payment_type").charAt(paymentType - 1) != '1') throw new Fail("请选择支付方式");
        if (r.s("serviceBeginTime").isEmpty()) throw new Fail("请选择服务时间");
        Order o = houseOrder(c, s, k, r.s("remark"));
        for (String part : r.s("chosenInfos").split(";")) {
            int[] tn = ints(part, ",");
            if (tn.length < 2 || tn[1] <= 0) continue;
            JsonObject t = serviceType(s, tn[0]);
            Line l = new Line();
            l.id = nextId++;
            l.offerId = tn[0];
            l.name = str(t, "offer_name");
            l.img = str(t, "img_path");
            l.price = dbl(t, "real_price");
            l.amount = tn[1];
            o.lines.add(l);
        }
        if (o.lines.isEmpty()) throw new Fail("请选择服务项目");
        o.offerPrice = Math.max(dbl(s, "min_price"), goodsTotal(o.lines));
        useCoupon(c, o, r.i("aitemId"), o.offerPrice);
        o.paymentType = paymentType;
        o.expectBegin = r.s("serviceBeginTime");
        o.expectEnd = r.s("serviceEndTime");
        o.status = paymentType == 1 && due(o) > 0 ? S_TO_PAY : S_PAID;
        orders.put(o.id, o);
        return ok("message", "订单提交成功", "orderId", o.id);
    }

    /** Success is read as an absent status; the contact id sits under the key "". */
    private JsonObject longHome(Req r) {
        Customer c = who(r);
        JsonObject s = service(r.i("serviceId"), LONG_TERM);
        Contact k = c == null ? null : defaultContact(c);
        JsonObject contact = contactBrief(k);
        if (k != null) contact.addProperty("", String.valueOf(k.id));
        JsonObject reply = ok("record", copy(s, "id", "service_name", "img_path", "des", "detail_path", "is_aunt_display"),
                "communityName", k == null ? "" : communityName(k.communityId), "contactInfo", contact, "experienceList", experience(s),
                "isShowUserAssign", aunts.isEmpty() ? "0" : "1");
        reply.remove("status");
        return reply;
    }

    private JsonObject longSubmit(Req r) {
        Customer c = me(r);
        JsonObject s = service(r.i("serviceId"), LONG_TERM);
        if (r.s("contactinfoId").isEmpty()) throw new Fail("请先添加联系地址");
        Contact k = contact(c, r.i("contactinfoId"));
        LocalDate day;
        try {
            day = LocalDate.parse(r.s("serviceTime"));
        } catch (DateTimeParseException e) {
            throw new Fail("请选择服务时间");
        }
        if (day.isBefore(LocalDate.now())) throw new Fail("服务时间不能早于今天");
        int aunt = r.i("srvUserId");
        if (aunt != 0 && !aunts.containsKey(aunt)) throw new Fail("阿姨不存在");
        Order o = houseOrder(c, s, k, r.s("serviceRemark"));
        o.srvUserId = aunt;
        o.expectBegin = day.toString();
        o.paymentType = 1;
        o.status = L_SUBMITTED;
        orders.put(o.id, o);
        JsonObject reply = ok("message", "订单提交成功", "orderId", o.id);
        reply.remove("status");
        return reply;
    }

    private List<JsonObject> auntRows() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : aunts.values()) rows.add(auntJson(a));
        return rows;
    }

    private JsonObject auntJson(JsonObject a) {
        JsonObject row = copy(a, "id", "img_path", "alias_name", "age", "native_place", "sale_price", "unitname", "work_status_name", "work_experience", "des");
        int n = 0, sum = 0;
        for (Comment c : comments) {
            if (c.auntId == num(a, "id")) {
                n++;
                sum += c.degree;
            }
        }
        row.addProperty("avg_statis_degree", n == 0 ? 5 : Math.round(sum / (float) n));
        row.addProperty("comment_count", n);
        return row;
    }

    private JsonObject auntShow(Req r) {
        JsonObject a = aunts.get(r.i("houseUserId"));
        if (a == null) throw new Fail("阿姨不存在");
        return ok("houseUser", auntJson(a));
    }

    private JsonObject houseOrderList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (Order o : ordersOf(me(r), HOUSE)) {
            JsonObject s = services.get(o.serviceId);
            rows.add(obj("id", o.id, "name", str(s, "service_name"), "type", o.serviceType, "srv_user_id", o.srvUserId, "img_path", str(s, "module_img_path"),
                    "status", o.status, "statusname", STATUS_NAMES.get(o.status), "expect_begin_time", o.expectBegin, "expect_end_time", o.expectEnd,
                    "receiver_address", o.receiverAddress, "evaluate_status", o.evaluateStatus, "order_no", o.orderNo, "payment_type", o.paymentType));
        }
        return ok("orderInfoList", page(rows, r.i("pageNo")));
    }

    /** Success is read as an absent status; the aunt id and the aunt contact sit under keys "". */
    private JsonObject houseOrderShow(Req r) {
        Order o = order(r, HOUSE);
        JsonObject s = services.get(o.serviceId), aunt = aunts.get(o.srvUserId);
        JsonArray lines = new JsonArray(), payments = new JsonArray();
        for (Line l : o.lines) lines.add(obj("product_name", l.name, "offer_amount", l.amount, "final_price", money(l.price)));
        for (Payment p : o.payments) payments.add(obj("payment_type", p.type, "status", String.valueOf(p.status), "amount", money(p.amount)));
        JsonObject houseUser = new JsonObject(), user = new JsonObject();
        if (aunt != null) {
            houseUser = obj("id", o.srvUserId, "alias_name", str(aunt, "alias_name"));
            houseUser.addProperty("", o.srvUserId);
            user = obj("mobile", str(aunt, "mobile"), "user_name", str(aunt, "alias_name"));
        }
        JsonObject info = obj("id", o.id, "payment_type", o.paymentType, "cust_req", o.note, "order_no", o.orderNo, "expect_begin_time", o.expectBegin,
                "expect_end_time", o.expectEnd, "add_price", money(0), "offer_price", money(o.offerPrice), "evaluate_status", o.evaluateStatus, "status", o.status);
        JsonObject reply = ok("orderInfo", info, "service", obj("name", str(s, "service_name")), "houseService", obj("type", o.serviceType),
                "serviceImg", obj("img_path", str(s, "img_path")), "orderLogistics", obj("receiver_mobile", o.receiverMobile, "receiver_address", o.receiverAddress),
                "houseUser", houseUser, "offerOrderList", lines, "paymentList", payments,
                "sysCodeStatus", obj("value", o.status, "name", STATUS_NAMES.get(o.status)));
        reply.add("", user);
        reply.remove("status");
        return reply;
    }

    /** Two callers disagree: the detail screen, on www.service.example, reads success as an absent status. */
    private JsonObject houseOrderCancel(Req r) {
        Order o = order(r, HOUSE);
        if (o.status.equals(L_SUBMITTED)) cancel(o, L_CLOSED);
        else if (o.status.equals(S_TO_PAY) || o.status.equals(S_PAID)) cancel(o, S_CANCELLED);
        else throw new Fail("当前订单状态不能取消");
        JsonObject reply = ok("message", "订单取消成功", "orderStatus", o.status, "orderStatusName", STATUS_NAMES.get(o.status));
        if (r.host.startsWith("www.service.")) reply.remove("status");
        return reply;
    }

    private JsonObject houseOrderComplete(Req r) {
        Order o = order(r, HOUSE);
        if (o.status.equals(L_SERVING)) o.status = L_DONE;
        else if (o.status.equals(S_SERVING) && o.paymentType != 2) {
            if (o.paymentType == 3) pay(o, PAY_CASH, due(o));
            o.status = S_DONE;
        } else throw new Fail(o.status.equals(S_SERVING) ? "请先完成支付" : "当前订单状态不能确认完成");
        return ok("message", "服务已完成", "orderStatus", o.status, "orderStatusName", STATUS_NAMES.get(o.status));
    }

    private JsonObject houseOrderComment(Req r) {
        Customer c = me(r);
        Order o = order(r, HOUSE);
        if (!o.status.equals(L_DONE) && !o.status.equals(S_DONE)) throw new Fail("服务完成后才能评价");
        if (o.evaluateStatus == 1) throw new Fail("该订单已评价");
        int degree = r.i("satisDegree");
        if (degree < 1 || degree > 5) throw new Fail("请选择满意度");
        if (r.s("comment").isEmpty()) throw new Fail("请填写评价内容");
        addComment(0, o.srvUserId, degree, c.phone, c.facePath, r.s("comment"), now(), r.i("isCustId"));
        o.evaluateStatus = 1;
        return ok("message", "评价成功");
    }

    // ------------------------------------------------------------------ sign-in

    private JsonObject signInfo(Req r) {
        Customer c = me(r);
        boolean signed = c.lastSignDay.equals(LocalDate.now().toString());
        return ok("goldCoinsCount", String.valueOf(c.coins), "signStatus", signed ? "1" : "0", "coinsBaseToday", str(signConf, "coinsBaseToday"),
                "coinsBaseTomorrow", str(signConf, "coinsBaseTomorrow"), "signNotice", str(signConf, "signNotice"), "advertisementList", advertRows("10004-40"));
    }

    private JsonObject signIn(Req r) {
        Customer c = me(r);
        String today = LocalDate.now().toString();
        if (c.lastSignDay.equals(today)) throw new Fail("今天已经签到过了");
        c.lastSignDay = today;
        c.coins += num(signConf, "coinsBaseToday");
        return ok("message", "签到成功", "goldCoinsCount", String.valueOf(c.coins));
    }

    // ------------------------------------------------------------------ JSON helpers

    static JsonObject ok(Object... kv) {
        JsonObject o = obj("status", "OK", "message", "");
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonObject err(String message) {
        return obj("status", "ERROR", "message", message == null || message.isEmpty() ? "操作失败" : message);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    private static JsonElement tree(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v == null ? "" : v.toString());
    }

    static JsonArray array(Collection<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r.deepCopy());
        return a;
    }

    /** A 1-based page wrapped as {"list": [...]}. */
    static JsonObject page(List<JsonObject> rows, int pageNo) {
        int from = (Math.max(1, pageNo) - 1) * PAGE_SIZE;
        return obj("list", array(rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE_SIZE, rows.size()))));
    }

    static List<JsonObject> rows(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return list;
    }

    static Map<Integer, JsonObject> byId(JsonObject seed, String key, String idKey) {
        Map<Integer, JsonObject> map = new LinkedHashMap<>();
        for (JsonObject o : rows(seed, key)) map.put(num(o, idKey), o);
        return map;
    }

    static JsonObject copy(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, src.has(k) ? src.get(k).deepCopy() : tree(""));
        return o;
    }

    static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    static int num(JsonObject o, String k) {
        return (int) dbl(o, k);
    }

    static double dbl(JsonObject o, String k) {
        return parseDouble(str(o, k));
    }

    static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int parseInt(String s) {
        return (int) parseDouble(s == null ? "" : s);
    }

    /** Ints of a separated list, skipping empty parts (the app leaves trailing separators). */
    static int[] ints(String s, String sep) {
        List<Integer> list = new ArrayList<>();
        for (String p : s.split(sep)) if (!p.trim().isEmpty()) list.add(parseInt(p));
        int[] a = new int[list.size()];
        for (int i = 0; i < a.length; i++) a[i] = list.get(i);
        return a;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }
}
