package com.zt.detecitve.base.business;

import com.zt.detecitve.base.net.CommonParams;
import com.zt.detecitve.base.net.RxHttp;
import com.zt.detecitve.base.net.observer.BaseApi;
import com.zt.detecitve.base.net.parser.GsonParser;

import io.reactivex.Observable;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Facade over NetworkServiceApi. Each public method forwards to the interface method of the same
 * name (followLocationList is the one exception) and wraps the result with BaseApi.getObservable.
 * The raw Observable hides the element type, which is the ResponseInfo type declared on that
 * interface method.
 */
public class NetWorkService extends BaseApi{

    private static volatile NetWorkService intances ;
    private static NetworkServiceApi networkServiceApi ;
    private NetWorkService(){}
    /**
     * Lazy singleton with double-checked locking. The outer test skips the lock once the instance
     * exists. The inner test stops a thread that waited on the lock from building a second
     * instance.
     */
    public static NetWorkService getIntances(){
        if (intances == null){
            synchronized (NetWorkService.class){
                if (intances == null){
                    intances = new NetWorkService();
                }
            }
        }
        return intances;
    }

    private NetworkServiceApi getNetworkServiceApi () {
        // The Retrofit proxy is built once and kept in a static field. getCommonParamsOfMap() is
        // therefore read only on this first build, and every later call reuses the same proxy.
        // Responses are parsed with the Gson held by GsonParser.
        if (networkServiceApi == null){
            networkServiceApi = new RxHttp.NetworkApiBuilder()
                            .setConvertFactory(GsonConverterFactory.create(GsonParser.getInstance().getGson()))
                            .addDynamicParameter(CommonParams.getInstances().getCommonParamsOfMap())
                            .build()
                            .create(NetworkServiceApi.class);
        }
        return networkServiceApi;
    }
    /**
     * Sends no parameters; the reply carries a SignatureBean.
     */
    public Observable testauth(){
        return getObservable(getNetworkServiceApi().testauth());
    }
    /**
     * code        4位数 验证码
     * country     国家码
     * phone       11 位手机号码
     */
    public Observable login(Map<String,String> param){
        return getObservable(getNetworkServiceApi().login(param));
    }
    /**
     * country	string	国家代码
     * phone	string	手机号码
     * usay	string	验证码签名[选填，填写后支持有频繁调用校验]
     * signature	string    必需数字签名
     */
    public Observable sendcode(Map<String,String> param){
        return getObservable(getNetworkServiceApi().sendcode(param));
    }
    /**
     * mobile	string	手机号码
     * openid	string	微信openid
     * name	    string	姓名
     * icon	    string	头像路径（相对路径）
     * adcode	string	Adcode 高德城市编码
     * address	string	地址
     */
    public Observable edit(Map<String,String> param){
        // editName posts to the same user/edit.json endpoint; the two differ only in how the reply
        // is parsed.
        return getObservable(getNetworkServiceApi().edit(param));
    }
    /**
     * car         设备型号
     * client      i新增  a安卓    不传不升级信息
     * version     版本号
     */
    public Observable first(Map<String,String> param){
        return getObservable(getNetworkServiceApi().first(param));
    }
    public Observable msgnum(Map<String,String> param){
        return getObservable(getNetworkServiceApi().msgnum(param));
    }
    public Observable message(Map<String,String> param){
        return getObservable(getNetworkServiceApi().message(param));
    }
    public Observable notice(Map<String,String> param){
        return getObservable(getNetworkServiceApi().notice(param));
    }
    public Observable followList(Map<String,String> param){
        return getObservable(getNetworkServiceApi().followList(param));
    }
    public Observable userInfo(Map<String,String> param){
        return getObservable(getNetworkServiceApi().userInfo(param));
    }
    public Observable vipDetail(Map<String,String> param){
        return getObservable(getNetworkServiceApi().vipDetail(param));
    }
    /**
     * package 商品(年卡和季卡)
     * payway 支付方式('W'--微信 'Z'--支付宝)
     * platform 平台('A'--安卓)
     */
    public Observable openVip(Map<String,String> param){
        // openApliyVip posts to the same pay/vip.json endpoint. Here the data is read as a
        // JsonObject and there as a String, so the caller picks the method by the shape it expects
        // back.
        return getObservable(getNetworkServiceApi().openVip(param));
    }
    /**
     * package 商品(年卡和季卡)
     * payway 支付方式('W'--微信 'Z'--支付宝)
     * platform 平台('A'--安卓)
     */
    public Observable openApliyVip(Map<String,String> param){
        return getObservable(getNetworkServiceApi().openApliyVip(param));
    }
    /**
     * name 名字
     */
    public Observable editName(Map<String,String> param){
        return getObservable(getNetworkServiceApi().editName(param));
    }
    /**
     * title      必须 活动标题
     * details    必须 活动详情
     * start      必须 开始时间
     * end        必须 结束时间
     * place      必须 活动地点
     * elat       必须 纬度
     * elng       必须 经度
     * limit      必须 活动人数
     * sex     不必须 男M 女F
     */
    public Observable invite(Map<String,String> param){
        return getObservable(getNetworkServiceApi().invite(param));
    }
    public Observable locationUp(Map<String, String> param){
        return getObservable(getNetworkServiceApi().locationUp(param));
    }
    public Observable followLocationList(Map<String, String> param){
        // Forwards to followListLocation, which has a different name on the interface.
        return getObservable(getNetworkServiceApi().followListLocation(param));
    }
    public Observable locationGet(Map<String, String> param){
        return getObservable(getNetworkServiceApi().locationGet(param));
    }
    /**
     * place    必须 常用地点名称
     * radius   必须 半径 按照米为单位
     * lat      必须 纬度
     * lng      必须 经度
     * address  必须 地址
     */
    public Observable addPlace(Map<String, String> param){
        return getObservable(getNetworkServiceApi().addPlace(param));
    }
    /**
     * placeid    必须 常用地点唯一标识
     * place      必须 常用地点名称
     * radius     必须 半径 按照米为单位
     * lat        必须 纬度
     * lng        必须 经度
     * address    必须 地址
     */
    public Observable editPlace(Map<String, String> param){
        return getObservable(getNetworkServiceApi().editPlace(param));
    }
    /**
     * placeid    必须 常用地点唯一标识
     */
    public Observable deletePlace(Map<String, String> param){
        return getObservable(getNetworkServiceApi().deletePlace(param));
    }
    /**
     * Posts to rmjpush.json.
     */
    public Observable logout(Map<String, String> param){
        return getObservable(getNetworkServiceApi().logout(param));
    }
    public Observable accountCancel(Map<String, String> param){
        return getObservable(getNetworkServiceApi().accountCancel(param));
    }
    public Observable reportPoliceList(Map<String, String> param){
        return getObservable(getNetworkServiceApi().reportPoliceList(param));
    }
    /**
     * content    必须 报警内容
     * tel        必须 手机号
     * mobile     不必须 固话号
     */
    public Observable addReportPolice(Map<String, String> param){
        return getObservable(getNetworkServiceApi().addReportPolice(param));
    }
    /**
     *  sosid    必须 报警唯一标识
     *  content  必须 报警内容
     *  tel      必须 手机号
     *  mobile   不必须 固话号
     */
    public Observable editReportPolice(Map<String, String> param){
        return getObservable(getNetworkServiceApi().editReportPolice(param));
    }
    /**
     *  sosid     必须 报警唯一标识
     */
    public Observable deleteReportPolice(Map<String, String> param){
        return getObservable(getNetworkServiceApi().deleteReportPolice(param));
    }
    /**
     *  fid     必须 好友唯一标识
     */
    public Observable deleteFollow(Map<String, String> param){
        return getObservable(getNetworkServiceApi().deleteFollow(param));
    }
    /**
     * fid        必须 好友唯一标识
     * beizhu     不必须 备注名
     * beizhu2    不必须 发送短信内容
     * privacy    不必须 N 不昭示，W 一个月后自动显示，I 立即显示
     */
    public Observable editFollow(Map<String, String> param){
        return getObservable(getNetworkServiceApi().editFollow(param));
    }
    public Observable outInList(Map<String, String> param){
        return getObservable(getNetworkServiceApi().outInList(param));
    }
    public Observable uploadFile(String filePath){
        // The caller supplies no map; only the token map from CommonParams is sent, in the query
        // string.
        Map<String,String> param = CommonParams.getInstances().getTokenMap();
        File file = new File(filePath);
        // The file is not opened here. OkHttp reads it when the request body is written, so a
        // missing or unreadable path fails at send time, not in this method. The part's
        // Content-Type is multipart/form-data.
        RequestBody requestBody =RequestBody.create(MediaType.parse("multipart/form-data"),file);
        // The server receives the part under the field name "file" with only the file's own name.
        // For example, "/sdcard/a.jpg" is sent with the filename "a.jpg".
        MultipartBody.Part part = MultipartBody.Part.createFormData("file",file.getName(),requestBody);
        return getObservable(getNetworkServiceApi().uploadFile(param,part));
    }
    public Observable followAccept(Map<String, String> param){
        return getObservable(getNetworkServiceApi().followAccept(param));
    }
    public Observable systemAccept(Map<String, String> param){
        return getObservable(getNetworkServiceApi().systemAccept(param));
    }
    public Observable push(Map<String, String> param){
        return getObservable(getNetworkServiceApi().push(param));
    }
    public Observable sosUp(Map<String, String> param){
        return getObservable(getNetworkServiceApi().sosUp(param));
    }
}
