/*
 * Shows a map screen where a learner signs in to or out of a courseware session once inside its
 * attendance circle. toSign starts it with the sign type and courseware as intent extras, and
 * initView reads the courseware, draws the circle and starts location tracking. Each location fix
 * recomputes the distance to the circle edge, moves the camera, updates the distance text, and
 * enables or greys out the confirm button by sign type and deadline. A tap on the enabled button
 * sends a course/sign request through the presenter, and onSignInOutOk posts a SignEvent and
 * closes the screen.
 */
package com.renvarix.edu.hnydzj.ui.activity.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MyLocationStyle;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.course.CoursewareEntity;
import com.renvarix.edu.hnydzj.bean.course.SignEvent;
import com.renvarix.edu.hnydzj.presenter.course.SignPresenter;
import com.renvarix.edu.hnydzj.ui.activity.BaseActivity2;
import com.renvarix.edu.hnydzj.ui.dialog.CourseSignOutTipDialog;
import com.renvarix.edu.hnydzj.ui.viewinterface.course.SignView;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.LogUtil;
import com.torvetec.common.utlil.TimeFormatUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SignActivity extends BaseActivity2<SignPresenter> implements SignView {

    /**
     * Values of the signType extra; with any other value, a fix inside the circle leaves the
     * button as it was and a tap does nothing.
     */
    public static final int SIGN_IN = 0;
    public static final int SIGN_OUT = 1;

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_location)
    TextView tvLocation;

    /**
     * Set in initMapView from mapView, so it stays null until initView has called mapView.onCreate
     * and then initMapView.
     */
    private AMap aMap;
    //课件对象
    private CoursewareEntity coursewareEntity;
    //签退提示对话框
    private CourseSignOutTipDialog signOutTipDialog;
    private Circle mCircle;


    /**
     * initView, onViewClicked, onSignInOutOk and the location listener all read these two extras
     * back under the same keys, and signType is re-read from the intent each time it is needed.
     */
    public static void toSign(Context context, int signType, CoursewareEntity coursewareEntity) {
        Intent intent = new Intent(context, SignActivity.class);
        intent.putExtra("signType", signType);
        intent.putExtra("courseware", coursewareEntity);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The courseware supplies the classroom text, the circle centre and radius, and the times
        // that decide the button state and the sign-out check.
        coursewareEntity = (CoursewareEntity) getIntent().getSerializableExtra("courseware");
        String classroomLocation = coursewareEntity.getClassroomLocation();
        tvLocation.setText(classroomLocation);
        //定位到考勤范围内之前不可签到（绑定点击事件时按钮被设为可点击）
        tvConfirm.setClickable(false);

        // The MapView must get onCreate before initMapView calls getMap, because the circle drawn
        // next is added to that map.
        mapView.onCreate(savedInstanceState);
        initMapView();

        //绘制考勤范围圆
        mCircle = aMap.addCircle(new CircleOptions()
                .center(new LatLng(coursewareEntity.getLatitude(), coursewareEntity.getLongitude()))
                .radius(coursewareEntity.getSignRadius())
                .strokeColor(Color.argb(50, 1, 1, 1))
                .fillColor(Color.argb(50, 255, 92, 16))
                .strokeWidth(2));
    }


    //初始化地图定位
    private void initMapView() {
        aMap = mapView.getMap();
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        // A new fix is requested every 10000 ms, so the listener below runs again roughly every
        // ten seconds.
        myLocationStyle.interval(10000);
        myLocationStyle.showMyLocation(true);
        // Transparent accuracy ring and stroke, so only the location dot shows beside the
        // attendance circle.
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);// 启动显示定位蓝点

        //地图配置
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(true);//显示定位按钮
        uiSettings.setZoomPosition(1);//放大缩小按钮位置

        //位置改变监听
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Fix status comes in the extras, and a fix with no extras or a non-zero errorCode
                // is ignored, leaving camera, text and button as they were.
                Bundle bundle = location.getExtras();
                if (bundle != null) {
                    int errorCode = bundle.getInt("errorCode");
                    String errorInfo = bundle.getString("errorInfo");
                    // 定位类型
                    int locationType = bundle.getInt("locationType");

                    LogUtil.e(TAG, "errocode:" + errorCode + "  erroInfo:" + errorInfo + "  locationType:" + locationType);
                    if (errorCode == 0) {
                        //移动地图
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();

                        LatLng positionLatLng = new LatLng(latitude, longitude);
                        LatLng targetLatLng = new LatLng(coursewareEntity.getLatitude(), coursewareEntity.getLongitude());
                        // Straight-line distance in metres; subtracting the radius gives a
                        // negative value inside the circle, e.g. 150 m from the centre of a 200 m
                        // circle gives -50.
                        float distance = AMapUtils.calculateLineDistance(positionLatLng, targetLatLng);
                        float distanceToEdge = distance - coursewareEntity.getSignRadius();//距离圆的边缘距离
                        // Beyond 3000 m from the edge on either side, the camera fits both points
                        // with 80 px padding; closer than that, it centres on the user with zoom
                        // 17 under 1000 m (e.g. 500), 16 under 2000 m (e.g. 1500) and 15 otherwise
                        // (e.g. 2500).
                        if (Math.abs(distanceToEdge) > 3000) {//两地距离过远，调整显示视野
                            LatLngBounds bounds = new LatLngBounds.Builder()
                                    .include(positionLatLng)
                                    .include(targetLatLng)
                                    .build();
                            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 80));
                        } else {
                            //调整缩放级别
                            int zoom = 15;
                            if (Math.abs(distanceToEdge) < 1000) {
                                zoom = 17;
                            } else if (Math.abs(distanceToEdge) < 2000) {
                                zoom = 16;
                            } else {
                                zoom = 15;
                            }
                            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(positionLatLng, zoom);
                            aMap.moveCamera(update);
                        }

                        //距离范围展示，取整后的距离也用于下面的按钮状态判断
                        if (distanceToEdge >= 1000) {
                            distanceToEdge = Math.round(distanceToEdge / 1000 * 10) / 10f;
                            tvDistance.setText("距离最近的考勤范围" + distanceToEdge + "km");
                        } else if (distanceToEdge > 0) {
                            // Rounded to whole metres, so 0.4 m outside the edge becomes 0 and the
                            // check below then counts it as inside the range.
                            distanceToEdge = Math.round(distanceToEdge);
                            tvDistance.setText("距离最近的考勤范围" + Math.abs(distanceToEdge) + "m");
                        } else {
                            // Inside the circle, the text switches to the distance from the
                            // centre, in km with one decimal from 1000 m up and whole metres
                            // below.
                            float distanceToCenter = Math.abs(AMapUtils.calculateLineDistance(positionLatLng, targetLatLng));
                            if (distanceToCenter >= 1000) {
                                float round = Math.round(distanceToCenter / 1000 * 10) / 10f;
                                tvDistance.setText("已在考勤范围内，距离上课地点" + round + "km");
                            } else {
                                tvDistance.setText("已在考勤范围内，距离上课地点" + Math.round(distanceToCenter) + "m");
                            }
                        }

                        //改变按钮样式
                        if (distanceToEdge <= 0) {
                            //签到离开按钮状态，根据课程状态设定
                            int signType = getIntent().getIntExtra("signType", SIGN_IN);
                            String zboInvalidDate = coursewareEntity.getZboInvalidDate();
                            if (signType == SIGN_IN) {
                                //距离结束时间的时长
                                long interval = TimeFormatUtils.getLongTime(zboInvalidDate) - System.currentTimeMillis();
                                LogUtil.e(TAG, "interval:" + interval);
                                if (interval >= 0) {
                                    tvConfirm.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme_color));
                                    tvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                                    tvConfirm.setClickable(true);
                                } else {
                                    tvConfirm.setBackgroundColor(Color.parseColor("#eaeaea"));
                                    tvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.gray_969696));
                                    tvConfirm.setClickable(false);
                                }
                            } else if (signType == SIGN_OUT) {
                                // Sign-out gets an extra 30 minutes (1800000 ms) past
                                // zboInvalidDate before the button greys out.
                                long interval = TimeFormatUtils.getLongTime(zboInvalidDate) + 30 * 60 * 1000 - System.currentTimeMillis();
                                if (interval >= 0) {
                                    tvConfirm.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme_color));
                                    tvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                                    tvConfirm.setClickable(true);
                                } else {
                                    tvConfirm.setBackgroundColor(Color.parseColor("#eaeaea"));
                                    tvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.gray_969696));
                                    tvConfirm.setClickable(false);
                                }
                            }
                        } else {
                            tvConfirm.setBackgroundColor(Color.parseColor("#eaeaea"));
                            tvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.gray_969696));
                            tvConfirm.setClickable(false);
                        }
                    }
                }
            }
        });
    }


    /**
     * Reached only when the location listener has made the button clickable. Sign-in always sends
     * flag "00". For sign-out, "01" is sent at once when no sign-in time is recorded; otherwise
     * attendance share decides between sending "01" and asking through the tip dialog.
     */
    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        int signType = getIntent().getIntExtra("signType", SIGN_IN);
        if (signType == SIGN_IN) {
            try {
                toSign("00");//签到
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (signType == SIGN_OUT) {
            String signStartTime = coursewareEntity.getSignStartTime();
            if (TextUtils.isEmpty(signStartTime)) {//还未签到
                try {
                    toSign("01");//签退
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                long signInTime = TimeFormatUtils.getLongTime(signStartTime);//签到时间戳
                long currentTime = System.currentTimeMillis();

                String zboStartTime = coursewareEntity.getZboStartTime();
                String zboInvalidDate = coursewareEntity.getZboInvalidDate();
                // If either course time is empty, a sign-out tap after a recorded sign-in does
                // nothing.
                if (!TextUtils.isEmpty(zboStartTime) && !TextUtils.isEmpty(zboInvalidDate)) {
                    long startLongTime = TimeFormatUtils.getLongTime(zboStartTime);//开始时间戳
                    // The earlier of sign-in time and course start counts as the start of
                    // attendance, while the divisor stays the scheduled length. Example: a
                    // 100-minute course signed into 10 minutes early and checked 50 minutes after
                    // its start gives 60 / 100 = 0.6, so it signs out directly.
                    long startTime = signInTime > startLongTime ? startLongTime : signInTime;//签退计算时间戳
                    long endTime = TimeFormatUtils.getLongTime(zboInvalidDate);
                    float percent = (currentTime - startTime) * 1f / ((endTime - startLongTime) * 1f);
                    LogUtil.e(TAG, "percent:" + percent);
                    if (percent >= 0.6) {
                        try {
                            toSign("01");//签退
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {//显示签退提示对话框
                        showSignOutTipDialog();
                    }
                }
            }
        }
    }

    //签到操作
    private void toSign(String signFlag) throws JSONException {
        // Builds a JSON body of course id, courseware id and flag, then sends it as the string
        // under "body". A JSONException from put reaches the callers, which only print it.
        JSONObject jsonObject = new JSONObject();
        String courseid = coursewareEntity.getCourseid();
        String id = coursewareEntity.getId();
        jsonObject.put("courseid", courseid);
        jsonObject.put("coursewareId", id);
        jsonObject.put("signFlag", signFlag);//签到/签退
        Map<String, Object> params = new HashMap<>();
        params.put("body", jsonObject.toString());
        // The progress dialog is shown before the request is sent, and the presenter is created
        // and attached right before the call so execute never runs on a missing or detached
        // presenter.
        createCommonProgressDialog();
        cpd.setMessage("签到中...");
        cpd.show();
        createPresenter();
        basePresenter.execute("course/sign", 0, params);
    }

    @Override
    protected void createPresenter() {
        // Creates a presenter only when none exists and attaches this view only when detached, so
        // the call before every request in toSign keeps one presenter.
        super.createPresenter();
        if (basePresenter == null) {
            basePresenter = new SignPresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    //显示签退提示对话框
    private void showSignOutTipDialog() {
        // The dialog is built, sized and given its callback on first use only; later calls just
        // show the same instance again.
        if (signOutTipDialog == null) {
            signOutTipDialog = new CourseSignOutTipDialog(mContext);
            signOutTipDialog.show();
            //对话框居中，宽度为屏幕宽度减去两侧边距
            Window dialogWindow = signOutTipDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            // Width is the screen width minus 80 dp, which with centre gravity leaves 40 dp on
            // each side.
            lp.width = display.getWidth() - CommonUtils.dp2px(mContext, 80);
            lp.windowAnimations = R.style.dialogAnimation1;
            dialogWindow.setAttributes(lp);
            // Confirming in the dialog sends the sign-out flag even though attendance was below
            // 60%.
            signOutTipDialog.setOnExitExerciseCallback(() -> {
                try {
                    toSign("01");//签退
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        } else {
            signOutTipDialog.show();
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }


    /**
     * Posts a SignEvent to EventBus subscribers with the launch sign type and the current time in
     * milliseconds, then closes this screen.
     */
    @Override
    public void onSignInOutOk() {
        //签到/签退成功
        int signType = getIntent().getIntExtra("signType", SIGN_IN);
        SignEvent signEvent = new SignEvent();
        signEvent.setSignType(signType);
        signEvent.setSignTime(System.currentTimeMillis());
        EventBus.getDefault().post(signEvent);

        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The MapView gets the same lifecycle calls as the activity: resume, pause and saved state
        // follow the base class.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the base class tears down the activity.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign;
    }
}
