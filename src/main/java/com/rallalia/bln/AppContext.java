/*
 * Application subclass that holds process-wide state and helpers: the latest location fix, the
 * logged-in user, the local shopping cart and the search history. onCreate sets the static
 * instance, initialises the libraries and the local database, starts periodic location updates,
 * logs a stored user back into the IM service and then asks the server for the cart. Login state
 * lives in the ConfigStore properties file under the user.* keys, so every read goes back to that
 * file; login writes those keys and logout removes them along with every local cart row. Local
 * cart rows are keyed by goodid, change one unit at a time, and all totals are summed from them.
 */
package com.rallalia.bln;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.rallalia.bln.bean.Community;
import com.rallalia.bln.bean.LoginInfo;
import com.rallalia.bln.bean.Offer;
import com.rallalia.bln.bean.ShoppingCart;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.common.DatabaseHolder;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.PrefsHelper;
import com.rallalia.bln.common.UIHelper;
import com.rallalia.bln.receiver.NotificationClickEventReceiver;
import com.tencent.bugly.crashreport.CrashReport;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.xutils.ex.DbException;
import org.xutils.x;

public class AppContext extends Application {
    public static String defaultCity = "苏州市";
    /**
     * In-memory login flag. login sets it, and so does checkLogin when a uid is stored; logout
     * clears it. It starts false and onCreate does not restore it from the config file.
     */
    private boolean loggedIn = false;
    private int loginUid = 0;
    private String pendingText;
    public boolean autoLocate = true;
    public LocationClient locationClient = null;
    /**
     * Built during field initialisation, before onCreate runs, with this application instance;
     * onCreate registers it on locationClient.
     */
    public BDLocationListener locationListener = new LocationReceiver(this);
    public static boolean isSdkAtLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }

    /**
     * Last fix handed in through setLocation; null until one arrives.
     */
    private BDLocation location;

    /**
     * Assigned at the start of onCreate, so getInstance returns null before the application has
     * been created.
     */
    static AppContext instance = null;

    public static AppContext getInstance() {
        return instance;
    }

    /**
     * Creates the IM account, and ImRegisterCallback receives the same credentials; login passes
     * the phone number as both username and password.
     */
    private void registerJMessage(String username,String password){
        JMessageClient.register(username, password, new ImRegisterCallback(this, username, password));
    }

    /**
     * Binds the given account as this device's push alias and reports the result to AliasCallback.
     */
    final void setPushAlias(String pushUserAccount) {
        JPushInterface.setAlias(this, pushUserAccount, new AliasCallback(this));
    }

    /**
     * Chooses the IM account from the stored login info, not only from the arguments. When the
     * stored phone differs from the stored push account, the push account is used as both username
     * and password and the arguments are ignored. Otherwise the given username and password are
     * used. onCreate passes the phone twice, so in either branch one value serves as both name and
     * password.
     */
    final void loginIm(String username,String password) {
        LoginInfo loginInfo=readLoginInfo(this);
        String phone=loginInfo.getPhone();
        final String pushUserAccount =loginInfo.getPushUserAccount();
        if (!phone.equals(pushUserAccount)){
            JMessageClient.login(pushUserAccount, pushUserAccount, new ImAccountLoginCallback(this, pushUserAccount));
        } else {
            JMessageClient.login(username, password, new ImLoginCallback(this, username));
        }
    }

    /**
     * Requests GPS, coordinates of type bd09ll, a 5000 ms scan span and address details. onCreate
     * applies these options before it calls start or requestLocation.
     */
    private void configureLocation(){
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
    }

    public BDLocation getLocation(){
        return this.location;
    }

    /**
     * Linear scan for the entry with the smallest straight-line distance to latLng. The first
     * entry seeds the minimum, and a later entry replaces it only when strictly closer, so a tie
     * keeps the earlier entry. Example: distances 300, 120, 120 pick the second entry. A null or
     * empty list returns null.
     */
    public Community findNearestCommunity(LatLng latLng,List<Community> communities ){
        Community target=null;
        double min=0;
        if (communities!=null&&communities.size()>0){
            for (Community community:communities  ) {
                LatLng comLatLng=new LatLng(community.getLatitude(),community.getLongitude());
                double distance=DistanceUtil.getDistance(latLng,comLatLng);
                if (target==null) {
                    min=distance;
                    target=community;
                }else{
                    if (min>distance){
                        min=distance;
                        target=community;
                    }
                }
            }
        }
        return target;
    }

    /**
     * Returns the first community whose name equals the fixed name below, or else the list's first
     * entry. It returns null only for a null or empty list.
     */
    public Community findDefaultCommunity(List<Community> communities ){
        Community target=null;
        if (communities!=null&&communities.size()>0){
            for (Community community:communities  ) {
                if (community.getCommunity_name().equals("名仕花园")){
                    target=community;
                    break;
                }
            }
            if (target==null){
                target=communities.get(0);
            }
        }
        return target;
    }

    /**
     * When no nonzero uid is stored, this opens the registration screen with code 0. It still
     * returns a LoginInfo built from whatever is stored, with uid 0. readLoginInfo gives the same
     * data without opening any screen.
     */
    public LoginInfo getLoginInfo(Context context) {
        if (FormatUtils.parseIntOrDefault(getConfigValue("user.uid"), 0) == 0) {
            // 账号未登录，跳转到登录界面
            UIHelper.showReg(context, 0);
        }
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setUid( FormatUtils.parseIntOrDefault(getConfigValue("user.uid"), 0));
        loginInfo.setAccessToken(getConfigValue("user.access_token"));
        loginInfo.setPhone(getConfigValue("user.phone"));
        loginInfo.setPushUserAccount(getConfigValue("user.pushUserAccount"));
        return loginInfo;
    }

    /**
     * Every lookup rereads the whole properties file through ConfigStore; nothing is cached here.
     */
    public String getConfigValue(String key){
        return ConfigStore.getInstance(this).getProperty(key);
    }

    /**
     * Posts a one-unit add to the server cart for the current user. A missing communityId is sent
     * as null, whereas addOfferToCart sends "0".
     */
    public void addGoodToCart(int goodId, Context context){
        Map map= new HashMap<String, Object>();
        int customerId=getLoginInfo(this).getUid();
        String communityId=getConfigValue("communityId");
        map.put("custId", customerId);
        map.put("goodsId", goodId);
        map.put("goodsCount", 1);
        map.put("communityId", communityId);
        ApiCalls.postAddToCart("http://www.shop.example:9080/shop_api/api/c/order/addshopcar", map, context, new AddCartCallback(this));
    }

    public void setLocation(BDLocation location){
        this.location=location;
    }

    /**
     * Sends the same request as addGoodToCart, with three differences: the login check uses the
     * given context, communityId falls back to "0" when unset, and the callback also receives the
     * offer and viewTag.
     */
    public void addOfferToCart(Offer offer, int goodId, Context context,String viewTag){
        Map map= new HashMap<String, Object>();
        int customerId=getLoginInfo(context).getUid();
        String communityId=null;
        if (getConfigValue("communityId")!=null) {
            communityId = getConfigValue("communityId");
        }else{
            communityId="0";
        }
        map.put("custId", customerId);
        map.put("goodsId", goodId);
        map.put("goodsCount", 1);
        map.put("communityId",communityId);
        ApiCalls.postAddToCart("http://www.shop.example:9080/shop_api/api/c/order/addshopcar", map, context, new AddOfferCartCallback(this,offer,viewTag));
    }

    /**
     * Removes one unit locally. The first row with this goodid loses one from its count, and a row
     * at count 1 is deleted. Rows with a count of 0 or less are left alone, a missing row is
     * ignored, and database errors are only printed. The server cart is not touched here;
     * reduceCartCount handles that.
     */
    public void removeFromCart(ShoppingCart cartItem){
        try {
            ShoppingCart existCart = DatabaseHolder.database.selector(ShoppingCart.class)
                    .where("goodid", "=", cartItem.getGoodid()).findFirst();
            if (existCart == null) {
                return;
            }
            if (existCart.getGoodsCounts()==1){
                DatabaseHolder.database.delete(existCart);
            }else if (existCart.getGoodsCounts()>1){
                existCart.setGoodsCounts(existCart.getGoodsCounts()-1);
                DatabaseHolder.database.update(existCart);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one unit locally. An existing row for the goodid gets its count plus one and takes
     * cartItem's prices, ignoring cartItem's own count; otherwise cartItem is saved as given. A
     * non-empty viewTag is then sent as a broadcast action with extra viewTag="check". Because the
     * send sits inside the try, a database failure sends no broadcast.
     */
    public void saveCartItem(ShoppingCart cartItem,String viewTag) {
        // save cart Item
        try {
            ShoppingCart existCart = DatabaseHolder.database.selector(ShoppingCart.class)
                    .where("goodid", "=", cartItem.getGoodid()).findFirst();
            if (existCart != null) {
                int goodsCount=existCart.getGoodsCounts()+1;
                existCart.setGoodsPrice(cartItem.getGoodsPrice());
                existCart.setDiscount_price(cartItem.getDiscount_price());
                existCart.setGoodsCounts(goodsCount);
                DatabaseHolder.database.update(existCart);
            } else {
                DatabaseHolder.database.save(cartItem);
            }
            if (!viewTag.equals("")) {
                Intent intent = new Intent(viewTag);
                intent.putExtra("viewTag", "check");
                sendBroadcast(intent);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the selection flag on the first row with this goodid, which getSelectedTotalPrice and
     * getSelectedCartItems later read. If no row matches, nothing changes.
     */
    public void setCartItemSelected(ShoppingCart cartItem,boolean selectState) {
        // update selection state of cart Item
        try {
            ShoppingCart existCart = DatabaseHolder.database.selector(ShoppingCart.class)
                    .where("goodid", "=", cartItem.getGoodid()).findFirst();
            if (existCart != null) {
                existCart.setSelectState(selectState);
                DatabaseHolder.database.update(existCart);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here. The credentials are persisted before syncCart, which reads user.uid back
     * from the config file. The IM account is then registered with the phone as both name and
     * password.
     */
    public void login(final String accessToken, int userId, String phone,String pushUserAccount) {
        this.loginUid = userId;
        this.loggedIn = true;
        setConfig(new LoginProperties(this,userId,accessToken,phone,pushUserAccount));
        syncCart();
        registerJMessage(phone,phone);
    }

    public void setConfigValue(String key,String value){
        ConfigStore.getInstance(this).setProperty(key, value);
    }

    public void setConfig(Properties properties) {
       ConfigStore.getInstance(this).mergeProperties(properties);
    }

    public void removeConfig(String... keys) {
        ConfigStore.getInstance(this).removeProperties(keys);
    }

    /**
     * Returns the in-memory flag. When no uid is stored, this opens registration with resultCode
     * and leaves the flag as it was rather than clearing it.
     */
    public boolean checkLogin( Context context,int resultCode) {
        if (FormatUtils.parseIntOrDefault(getConfigValue("user.uid"),0)==0) {
            // 账号未登录，跳转到登录界面
            UIHelper.showReg(context, resultCode);
        } else {
            loggedIn = true;
        }
        return loggedIn;
    }

    /**
     * Sums counts across all rows with this goodid, so duplicate rows add up, while the single-row
     * methods touch only the first row. Returns 0 when no row matches or the query fails.
     */
    public int getGoodsCount(int goodsId){
        int cnt=0;
        try {
            List<ShoppingCart> existCarts = DatabaseHolder.database.selector(ShoppingCart.class)
                    .where("goodid", "=", goodsId).findAll();
            if (existCarts != null&&existCarts.size()>0) {
                for (int i=0;i<existCarts.size();i++) {
                    cnt+=existCarts.get(i).getGoodsCounts();
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return cnt;
    }

    /**
     * Never returns null. It picks the entry whose id equals the stored communityId, or the first
     * entry when none matches. A null or empty list gives a new blank Community. So does a missing
     * or non-numeric stored id, because the parse failure is caught and replaces any match.
     */
    public Community matchCommunity(List<Community> communities) {
        Community community = new Community();
        try {
            if (communities != null && communities.size() > 0) {
                Community matchCommunity = null;
                for (Community c : communities) {
                    if (c.getCommunity_id() == Integer.parseInt(getCommunityId())) {
                        matchCommunity = c;
                        break;
                    }
                }
                if (matchCommunity == null) {
                    matchCommunity = communities.get(0);
                }
                community = matchCommunity;
            }
        }catch(Exception e){
            community = new Community();
        }
        return community;
    }

    /**
     * Never opens a screen. With no nonzero uid stored, it returns a LoginInfo with no fields set.
     */
    public LoginInfo readLoginInfo(Context context) {
        int uid = FormatUtils.parseIntOrDefault(getConfigValue("user.uid"), 0);
        LoginInfo loginInfo = new LoginInfo();
        if (uid != 0) {
            loginInfo.setUid(FormatUtils.parseIntOrDefault(getConfigValue("user.uid"), 0));
            loginInfo.setAccessToken(getConfigValue("user.access_token"));
            loginInfo.setPhone(getConfigValue("user.phone"));
            loginInfo.setPushUserAccount(getConfigValue("user.pushUserAccount"));
        }
        return loginInfo;
    }

    /**
     * Keeps up to 16 entries in a ring of preference keys path0 to path15, where point names the
     * next slot to write. A text that exactly matches a stored entry is skipped. A new text
     * overwrites slot point and advances point modulo 16, so slot 0 follows slot 15 and the
     * seventeenth entry replaces the first. Both branches write the same way; the else branch just
     * has nothing to compare against.
     */
    public void saveSearchHistory(String searchText) {
        List<String> searchHistory = getSearchHistory();
        if (searchHistory != null && searchHistory.size() > 0) {//搜索记录表中有数据
            boolean isNew = true;
            for (int i = 0; i < searchHistory.size(); i++) {
                if (searchHistory.get(i).toString().equals(searchText)) {
                    isNew = false;
                    break;
                }
            }
            if (isNew) {
                SharedPreferences sp = getSharedPreferences("search_list_save", Context.MODE_PRIVATE);
                int point = sp.getInt("point", 0);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("path" + point, searchText);
                editor.putInt("point", (point + 1) % 16);
                editor.commit();
            }
        } else {
            SharedPreferences sp = getSharedPreferences("search_list_save", Context.MODE_PRIVATE);
            int point = sp.getInt("point", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("path" + point, searchText);
            editor.putInt("point", (point + 1) % 16);
            editor.commit();
        }
    }

    public void saveConfigValue(String key,String value) {
        setConfigValue(key, value);
    }

    public String readConfig(String key){
      return getConfigValue(key);
    }

    public void stopLocation(){
        this.locationClient.stop();
    }

    /**
     * Asks the server to cut one unit for the current user. Local rows are changed separately, by
     * removeFromCart.
     */
    public void reduceCartCount(int goodsId){
        Map reduceCartMap=new HashMap<String, Object>();
        reduceCartMap.put("custId", getLoginInfo(this).getUid());
        reduceCartMap.put("goodsId", goodsId);
        reduceCartMap.put("goodsCount",1);
        ApiCalls.loadWithMap("http://www.shop.example:9080/shop_api/api/c/order/cutshopcar",reduceCartMap,new CutCartCallback(this) );
    }

    /**
     * Never returns null: if the lookup fails, it returns an empty PackageInfo whose fields hold
     * their defaults.
     */
    public PackageInfo getAppPackageInfo() {
        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        if (info == null) info = new PackageInfo();
        return info;
    }

    /**
     * 0 means logged out; a missing or unparsable user.uid also gives 0.
     */
    public int getCurrentUid() {
        return FormatUtils.parseIntOrDefault(getConfigValue("user.uid"), 0);
    }

    /**
     * Clears the four user keys, then deletes every local cart row one by one. communityId and the
     * search history are kept. If the database throws, the error is only printed, and the config
     * has already been cleared by then.
     */
    public void logout() {
        this.loginUid = 0;
        this.pendingText = "";
        this.loggedIn = false;
        removeConfig(new String[]{"user.uid", "user.access_token", "user.phone", "user.pushUserAccount"});
        try {
            //删除所有购物车
            List<ShoppingCart> existCarts = DatabaseHolder.database.selector(ShoppingCart.class)
                    .findAll();
            if (existCarts != null&&existCarts.size()>0) {
                for (ShoppingCart cart:existCarts) {
                    DatabaseHolder.database.delete(cart);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * A network that is still connecting counts as available; no active network gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = manager.getActiveNetworkInfo();

        if (networkinfo == null || !networkinfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    public String getCommunityId(){
        return getConfigValue("communityId");
    }

    /**
     * Reads all 16 ring slots backwards from point, wrapping from 0 to 15, and skips unwritten
     * slots. Example: with point 2 it reads slots 2, 1, 0, 15, 14 and so on down to 3. Slot 2 is
     * the next to be overwritten, so it is empty until the ring has wrapped and holds the oldest
     * entry after that.
     */
    public List<String> getSearchHistory() {
        List<String> result = new ArrayList<>();
        SharedPreferences sp = getSharedPreferences("search_list_save", Context.MODE_PRIVATE);
        int point = sp.getInt("point", 0);
        for (int i = 0; i < 16; i++) {
            String tem = sp.getString("path" + point, null);
            if (tem != null) {
                result.add(tem);
            }
            if (point > 0) {
                point--;
            } else {
                // Reached only when point is 0: the pre-decrement gives -1, and (-1 + 16) % 16
                // gives 15.
                point = (--point + 16) % 16;
            }
        }
        return result;
    }

    /**
     * Clears the whole preference file, including point, so the next save starts again at slot 0.
     */
    public void clearSearchHistory() {
        SharedPreferences sp = getSharedPreferences("search_list_save", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Sends communityId 0 when none is stored. A stored non-numeric id makes parseInt throw out of
     * this method.
     */
    public void syncCart(){
        int customerId=getCurrentUid();
        String selectedCommunityId = getConfigValue("communityId");
        ApiCalls.postByCustomerAndCommunity("http://www.shop.example:9080/shop_api/api/c/order/shopcarList",
                customerId, selectedCommunityId == null ? 0 : Integer.parseInt(selectedCommunityId), new CartSyncCallback(this));
    }
    
    /**
     * Total units across all rows; 0 when the table is empty or the query fails.
     */
    public int getCartTotalCount(){
        int cnt=0;
        try {
            List<ShoppingCart> existCarts = DatabaseHolder.database.findAll(ShoppingCart.class);
            if (existCarts != null && existCarts.size() > 0) {
                for (int i = 0; i < existCarts.size(); i++) {
                    cnt = cnt + existCarts.get(i).getGoodsCounts();
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return cnt;
    }
    /**
     * Each discount price is rounded to two places HALF_UP before it is multiplied by the count,
     * and each subtotal and the running total are rounded again. Example: price 0.125 with count 4
     * gives 0.13 × 4 = 0.52, not 0.50. The total becomes a double only on return.
     */
    public double getCartTotalPrice(){
        BigDecimal total=new BigDecimal(0);
        try {
            List<ShoppingCart> existCarts = DatabaseHolder.database.findAll(ShoppingCart.class);
            if (existCarts != null&&existCarts.size()>0) {
                int goodsCount=0;
                for (int i=0;i<existCarts.size();i++) {
                    ShoppingCart cartItem=existCarts.get(i);
                    goodsCount=cartItem.getGoodsCounts();
                    BigDecimal pricePart=new BigDecimal(cartItem.getDiscount_price()).setScale(2, RoundingMode.HALF_UP);
                    BigDecimal productSubTotal=pricePart.multiply(new BigDecimal(goodsCount)).setScale(2,RoundingMode.HALF_UP);
                    total=total.add(productSubTotal).setScale(2,RoundingMode.HALF_UP);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return total.doubleValue();
    }

    /**
     * Uses the same arithmetic as getCartTotalPrice, but only for rows whose selectState is
     * Boolean true. Rows with a null flag are skipped rather than unboxed.
     */
    public double getSelectedTotalPrice(){
        BigDecimal total=new BigDecimal(0);
        try {
            List<ShoppingCart> existCarts = DatabaseHolder.database.findAll(ShoppingCart.class);
            if (existCarts != null&&existCarts.size()>0) {
                int goodsCount=0;
                for (int i=0;i<existCarts.size();i++) {
                    ShoppingCart cartItem=existCarts.get(i);
                    if (cartItem.getSelectState()!=null){
                        if (cartItem.getSelectState()==true){
                            goodsCount=cartItem.getGoodsCounts();
                            BigDecimal pricePart=new BigDecimal(cartItem.getDiscount_price()).setScale(2, RoundingMode.HALF_UP);
                            BigDecimal productSubTotal=pricePart.multiply(new BigDecimal(goodsCount)).setScale(2,RoundingMode.HALF_UP);
                            total=total.add(productSubTotal).setScale(2,RoundingMode.HALF_UP);
                        }
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return total.doubleValue();
    }

    /**
     * Returns null when the query throws, so callers must handle null as well as an empty list.
     */
    public List<ShoppingCart> getSelectedCartItems(){
        List<ShoppingCart>  existCarts=null;
        try {
            existCarts = DatabaseHolder.database.selector(ShoppingCart.class).where("selectState", "=", true).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return existCarts;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so that code reached from the steps below can call getInstance.
        instance = this;
        // xUtils is initialised before DatabaseHolder.init and any database use.
        x.Ext.init(this);
        x.Ext.setDebug(false);
        //init bMap
        this.locationClient= new LocationClient(getApplicationContext());
        this.locationClient.registerLocationListener(locationListener);
        if (locationClient != null && locationClient.isStarted()) {
            configureLocation();
            locationClient.requestLocation();
        } else {
            configureLocation();
            locationClient.start();
        }
        //bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //jpush
        Log.i("JpushDemoApplication", "init");
        JMessageClient.init(getApplicationContext());
        // 初始化偏好
        PrefsHelper.init(getApplicationContext(), "JChat_configs");
        JMessageClient.setNotificationMode(1);
        new NotificationClickEventReceiver(getApplicationContext());
        // 自动登录极光聊天
        int currentUid=this.getCurrentUid();
        // Automatic IM login runs only when a positive uid and a non-empty phone are stored. A
        // positive uid also means getLoginInfo cannot open the registration screen here.
        if (currentUid>0){
            LoginInfo user = this.getLoginInfo(this);
            if (!FormatUtils.isEmpty(user.getPhone())) {
                this.loginIm(user.getPhone(), user.getPhone());
            }
        }
        // The database is initialised before syncCart issues its server request.
        DatabaseHolder.init();
        syncCart();
    }
}
