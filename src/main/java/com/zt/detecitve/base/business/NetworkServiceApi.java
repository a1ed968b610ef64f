package com.zt.detecitve.base.business;

import com.google.gson.JsonObject;
import com.zt.detecitve.base.net.ResponseInfo;
import com.zt.detecitve.base.pojo.BaseBean;
import com.zt.detecitve.base.pojo.FirstBean;
import com.zt.detecitve.base.pojo.FollowBean;
import com.zt.detecitve.base.pojo.FollowLocationList;
import com.zt.detecitve.base.pojo.FriendMessageBean;
import com.zt.detecitve.base.pojo.InviteStatusBean;
import com.zt.detecitve.base.pojo.LocationBean;
import com.zt.detecitve.base.pojo.MsgnumBean;
import com.zt.detecitve.base.pojo.NoticeBean;
import com.zt.detecitve.base.pojo.OutInListBean;
import com.zt.detecitve.base.pojo.PathBean;
import com.zt.detecitve.base.pojo.ReportPoliceListBean;
import com.zt.detecitve.base.pojo.SignatureBean;
import com.zt.detecitve.base.pojo.UpdateLocationBean;
import com.zt.detecitve.base.pojo.bean.LoginBean;
import com.zt.detecitve.base.pojo.bean.VipIntroduceBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface NetworkServiceApi {
    /**
     * No parameters; the reply holds a SignatureBean.
     */
    @POST("api/v1/testauth.json")
    Observable<ResponseInfo<SignatureBean>> testauth();
    /**
     * code        4位数 验证码
     * country     国家码
     * phone       11 位手机号码
     */
    @POST("api/v1/login.json")
    Observable<ResponseInfo<LoginBean>> login(@QueryMap Map<String, String> map);
    /**
     * country	string	国家代码
     * phone	string	手机号码
     * usay	string	验证码签名[选填，填写后支持有频繁调用校验]
     * signature	string    必需数字签名
     */
    @POST("api/v1/sendcode.json")
    Observable<ResponseInfo<BaseBean>> sendcode(@QueryMap Map<String, String> map);
    /**
     * mobile	string	手机号码
     * openid	string	微信openid
     * name	    string	姓名
     * icon	    string	头像路径（相对路径）
     * adcode	string	Adcode 高德城市编码
     * address	string	地址
     */
    @POST("api/v1/user/edit.json")
    Observable<ResponseInfo<BaseBean>> edit(@QueryMap Map<String, String> map);
    /**
     * car         设备型号
     * client      i新增  a安卓    不传不升级信息
     * version     版本号
     */
    @POST("api/v1/first.json")
    Observable<ResponseInfo<FirstBean>> first(@QueryMap Map<String, String> map);
    @POST("api/v1/msgnum.json")
    Observable<ResponseInfo<MsgnumBean>> msgnum(@QueryMap Map<String, String> map);
    @POST("api/v1/message.json")
    Observable<ResponseInfo<FriendMessageBean>> message(@QueryMap Map<String, String> map);
    @POST("api/v1/notice.json")
    Observable<ResponseInfo<NoticeBean>> notice(@QueryMap Map<String, String> map);
    @POST("api/v1/follow/list.json")
    Observable<ResponseInfo<FollowBean>> followList(@QueryMap Map<String, String> map);
    /**
     * Reuses LoginBean for the profile reply, so a change to LoginBean affects both login and
     * userInfo.
     */
    @POST("api/v1/user/info.json")
    Observable<ResponseInfo<LoginBean>> userInfo(@QueryMap Map<String, String> map);
    @POST("api/v1/vip/detail.json")
    Observable<ResponseInfo<VipIntroduceBean>> vipDetail(@QueryMap Map<String, String> map);
    /**
     * package 商品(年卡和季卡)
     * payway 支付方式('W'--微信 'Z'--支付宝)
     * platform 平台('A'--安卓)
     */
    @POST("api/v1/pay/vip.json")
    Observable<ResponseInfo<JsonObject>> openVip(@QueryMap Map<String, String> map);
    /**
     * package 商品(年卡和季卡)
     * payway 支付方式('W'--微信 'Z'--支付宝)
     * platform 平台('A'--安卓)
     */
    @POST("api/v1/pay/vip.json")
    Observable<ResponseInfo<String>> openApliyVip(@QueryMap Map<String, String> map);
    /**
     * name 名字
     */
    @POST("api/v1/user/edit.json")
    Observable<ResponseInfo<Object>> editName(@QueryMap Map<String, String> map);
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
    @POST("api/v1/follow/invite.json")
    Observable<ResponseInfo<InviteStatusBean>> invite(@QueryMap Map<String, String> map);
    @POST("api/v1/location/up.json")
    Observable<ResponseInfo<UpdateLocationBean>> locationUp(@QueryMap Map<String, String> map);
    /**
     * NetWorkService exposes this method as followLocationList.
     */
    @POST("api/v1/follow/listlocation.json")
    Observable<ResponseInfo<FollowLocationList>> followListLocation(@QueryMap Map<String, String> map);
    @POST("api/v1/location/get.json")
    Observable<ResponseInfo<LocationBean>> locationGet(@QueryMap Map<String, String> map);
    /**
     * place    必须 常用地点名称
     * radius   必须 半径 按照米为单位
     * lat      必须 纬度
     * lng      必须 经度
     * address  必须 地址
     */
    @POST("api/v1/follow/addlocation.json")
    Observable<ResponseInfo<BaseBean>> addPlace(@QueryMap Map<String, String> map);
    /**
     * placeid    必须 常用地点唯一标识
     * place      必须 常用地点名称
     * radius     必须 半径 按照米为单位
     * lat        必须 纬度
     * lng        必须 经度
     * address    必须 地址
     */
    @POST("api/v1/follow/editlocation.json")
    Observable<ResponseInfo<BaseBean>> editPlace(@QueryMap Map<String, String> map);
    /**
     * placeid    必须 常用地点唯一标识
     */
    @POST("api/v1/follow/rmlocation.json")
    Observable<ResponseInfo<BaseBean>> deletePlace(@QueryMap Map<String, String> map);
    /**
     * logout maps to rmjpush.json.
     */
    @POST("api/v1/rmjpush.json")
    Observable<ResponseInfo<Object>> logout(@QueryMap Map<String, String> map);
    @POST("api/v1/user/cancel.json")
    Observable<ResponseInfo<Object>> accountCancel(@QueryMap Map<String, String> map);
    @POST("api/v1/sos/list.json")
    Observable<ResponseInfo<ReportPoliceListBean>> reportPoliceList(@QueryMap Map<String, String> map);
    /**
     * content    必须 报警内容
     * tel        必须 手机号
     * mobile     不必须 固话号
     */
    @POST("api/v1/sos/add.json")
    Observable<ResponseInfo<BaseBean>> addReportPolice(@QueryMap Map<String, String> map);
    /**
     *  sosid    必须 报警唯一标识
     *  content  必须 报警内容
     *  tel      必须 手机号
     *  mobile   不必须 固话号
     */
    @POST("api/v1/sos/edit.json")
    Observable<ResponseInfo<BaseBean>> editReportPolice(@QueryMap Map<String, String> map);
    /**
     *  sosid     必须 报警唯一标识
     */
    @POST("api/v1/sos/rm.json")
    Observable<ResponseInfo<BaseBean>> deleteReportPolice(@QueryMap Map<String, String> map);
    /**
     *  fid     必须 好友唯一标识
     */
    @POST("api/v1/follow/rm.json")
    Observable<ResponseInfo<BaseBean>> deleteFollow(@QueryMap Map<String, String> map);
    /**
     * fid        必须 好友唯一标识
     * beizhu     不必须 备注名
     * beizhu2    不必须 发送短信内容
     * privacy    不必须 N 不昭示，W 一个月后自动显示，I 立即显示
     */
    @POST("api/v1/followedit.json")
    Observable<ResponseInfo<BaseBean>> editFollow(@QueryMap Map<String, String> map);
    /**
     * outInList reads location/message.json and parses the reply as OutInListBean.
     */
    @POST("api/v1/location/message.json")
    Observable<ResponseInfo<OutInListBean>> outInList(@QueryMap Map<String, String> map);
    /**
     * The multipart body holds the single file part. The token map still goes in the query string,
     * not as form parts.
     */
    @Multipart
    @POST("api/v1/upload.json")
    Observable<ResponseInfo<PathBean>> uploadFile(@QueryMap Map<String, String> map, @Part MultipartBody.Part file);
    /**
     * followAccept and systemAccept leave the data untyped as Object. Gson then builds maps,
     * lists, strings, doubles or booleans from the JSON.
     */
    @POST("api/v1/follow/accept.json")
    Observable<ResponseInfo<Object>> followAccept(@QueryMap Map<String, String> map);
    @POST("api/v1/activity/accept.json")
    Observable<ResponseInfo<Object>> systemAccept(@QueryMap Map<String, String> map);
    @POST("api/v1/location/push.json")
    Observable<ResponseInfo<BaseBean>> push(@QueryMap Map<String, String> map);
    @POST("api/v1/sos/up.json")
    Observable<ResponseInfo<BaseBean>> sosUp(@QueryMap Map<String, String> map);


    /**
     * Generic form post in which the whole relative path comes from url. With encoded = true, any
     * "/" in it is kept as a path separator instead of being escaped. The body is a single form
     * field, jsonParams.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<String> httpRequest(@Path(value = "url", encoded = true) String url,
                                   @Field(value = "jsonParams") String jsonParams);
}
