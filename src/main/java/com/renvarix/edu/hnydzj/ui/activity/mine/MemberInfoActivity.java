/*
 * Lets the user view and edit profile fields one at a time. Each row opens a text, choice or date
 * dialog. save sends only that one field with request code 1, after recording the field, the value
 * and the target view. onUserInfoResetOk later applies those recorded values. The job-title list
 * is fetched once with code 0 and kept for later dialogs. A picked image is read whole,
 * Base64-encoded and uploaded with code 3. Every confirmed change is merged into the cached
 * user-info JSON and announced with ModifyUserInfoEvent.
 */
package com.renvarix.edu.hnydzj.ui.activity.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.ModifyUserInfoEvent;
import com.renvarix.edu.hnydzj.bean.UserInfo;
import com.renvarix.edu.hnydzj.bean.mine.TitleEntity;
import com.renvarix.edu.hnydzj.presenter.mine.UserInfoPresenter;
import com.renvarix.edu.hnydzj.ui.activity.BaseActivity2;
import com.renvarix.edu.hnydzj.ui.viewinterface.mine.UserInfoView;
import com.torvetec.common.utlil.GlideUtils;
import com.torvetec.common.utlil.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料：显示缓存的用户信息（"userInfo"），逐项修改。
 * 请求：0 职称列表（user/titles），1 保存一项资料（user/save），3 上传头像（user/avatar）。
 * 保存成功后改写缓存并发出 ModifyUserInfoEvent。
 */
public class MemberInfoActivity extends BaseActivity2<UserInfoPresenter> implements UserInfoView {

    /**
     * Request code for the system image picker, checked in onActivityResult.
     */
    private static final int REQUEST_AVATAR = 1;

    RoundedImageView rivAvatar;
    RelativeLayout relayoutHead;
    TextView userName;
    RelativeLayout relayoutUsername;
    TextView name;
    RelativeLayout relayoutName;
    TextView idNumber;
    RelativeLayout relayoutIdNumber;
    TextView sex;
    RelativeLayout relayoutSex;
    TextView textBirthday;
    RelativeLayout relayoutBirthday;
    TextView educationalStatus;
    RelativeLayout relayoutEducationalStatus;
    TextView jobTitle;
    RelativeLayout relayoutJobTitle;
    TextView personnelAccount;
    RelativeLayout relayoutPersonnelAccount;
    TextView companyNameText;
    LinearLayout lilayoutCompanyName;
    TextView mailingAddressText;
    LinearLayout lilayouAddress;
    TextView zipCodeText;
    RelativeLayout relayoutZipCode;

    /**
     * Job titles from the first fetch. The list is null until then; afterwards the dialog is built
     * from it without a new request.
     */
    private List<TitleEntity> titles;
    /**
     * 正在保存的一项：字段名、新值、显示它的 TextView
     */
    private String savingField;
    /**
     * Only the latest save is remembered; starting another before the reply arrives replaces these
     * values.
     */
    private String savingValue;
    private TextView savingView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_info;
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        if (basePresenter == null) {
            basePresenter = new UserInfoPresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        String json = PreferencesUtils.getString(mContext, "userInfo");
        // Without cached user info the views keep their layout defaults.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        UserInfo info = new Gson().fromJson(json, UserInfo.class);
        GlideUtils.loadAvatarAsBitmap(mContext, info.getUserphoto(), rivAvatar);
        userName.setText(info.getUsername());
        name.setText(info.getRealName());
        idNumber.setText(info.getCardNo());
        sex.setText(info.getSex());
        textBirthday.setText(info.getBirthday());
        educationalStatus.setText(info.getEducation());
        jobTitle.setText(info.getJobTitle());
        personnelAccount.setText(info.getPersonnelAccount());
        companyNameText.setText(info.getCompanyName());
        mailingAddressText.setText(info.getAddress());
        zipCodeText.setText(info.getZipCode());
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.relayout_head) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_AVATAR);
        } else if (id == R.id.relayout_name) {
            editText("姓名", "realName", name);
        } else if (id == R.id.relayout_id_number) {
            editText("身份证号", "cardNo", idNumber);
        } else if (id == R.id.relayout_sex) {
            choose("性别", "sex", sex, getResources().getStringArray(R.array.mine_sexes));
        } else if (id == R.id.relayout_birthday) {
            chooseBirthday();
        } else if (id == R.id.relayout_educational_status) {
            choose("学历", "education", educationalStatus, getResources().getStringArray(R.array.mine_educations));
        } else if (id == R.id.relayout_job_title) {
            // Titles are requested only once. The presenter's reply arrives in onGetTitles, which
            // also opens the dialog.
            if (titles == null) {
                createPresenter();
                basePresenter.execute("user/titles", 0, new HashMap<String, Object>());
            } else {
                onGetTitles(titles);
            }
        } else if (id == R.id.relayout_personnel_account) {
            editText("人事档案号", "personnelAccount", personnelAccount);
        } else if (id == R.id.lilayout_company_name) {
            editText("工作单位", "companyName", companyNameText);
        } else if (id == R.id.lilayou_address) {
            editText("通讯地址", "address", mailingAddressText);
        } else if (id == R.id.relayout_zip_code) {
            editText("邮编", "zipCode", zipCodeText);
        }
    }

    private void editText(String title, final String field, final TextView shown) {
        final EditText input = new EditText(mContext);
        // The input starts with the value currently shown, with the cursor at its end.
        input.setText(shown.getText());
        input.setSelection(input.getText().length());
        // Only the confirm button saves, and it saves the trimmed text.
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> save(field, input.getText().toString().trim(), shown))
                .show();
    }

    private void choose(String title, final String field, final TextView shown, final String[] items) {
        // Picking an item saves it immediately, with no confirm step.
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setItems(items, (dialog, which) -> save(field, items[which], shown))
                .show();
    }

    private void chooseBirthday() {
        Calendar calendar = Calendar.getInstance();
        // A shown birthday in year-month-day form preselects that date; any text that does not
        // split into three parts leaves today's date.
        String[] shown = textBirthday.getText().toString().split("-");
        if (shown.length == 3) {
            // Calendar months are zero-based, hence the minus one here and the plus one when the
            // picked date is formatted.
            calendar.set(Integer.parseInt(shown[0]), Integer.parseInt(shown[1]) - 1, Integer.parseInt(shown[2]));
        }
        // Saved as zero-padded year-month-day with Locale.US so the digits stay ASCII; month index
        // 2 and day 5 end in -03-05.
        new DatePickerDialog(mContext, (picker, year, month, day) -> save("birthday",
                String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day), textBirthday),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void save(String field, String value, TextView shown) {
        // An unchanged value returns early, so no request is sent and no dialog is shown.
        if (TextUtils.equals(value, shown.getText())) {
            return;
        }
        try {
            JSONObject body = new JSONObject();
            body.put(field, value);
            Map<String, Object> params = new HashMap<>();
            params.put("body", body.toString());
            // Recorded before sending so onUserInfoResetOk knows which view and cache key to
            // update.
            savingField = field;
            savingValue = value;
            savingView = shown;
            createCommonProgressDialog();
            cpd.setMessage("保存中...");
            cpd.show();
            createPresenter();
            basePresenter.execute("user/save", 1, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and results without a content URI.
        if (requestCode != REQUEST_AVATAR || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        byte[] picture = read(data.getData());
        if (picture == null) {
            ToastUtils.showToast(mContext, "无法读取图片");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // NO_WRAP keeps the Base64 text on a single line, without the line breaks that DEFAULT
        // inserts every 76 characters.
        params.put("avatar", Base64.encodeToString(picture, Base64.NO_WRAP));
        createCommonProgressDialog();
        cpd.setMessage("上传中...");
        cpd.show();
        createPresenter();
        basePresenter.execute("user/avatar", 3, params);
    }

    private byte[] read(Uri uri) {
        // try-with-resources closes the stream. A null stream, an IOException or a
        // SecurityException all give null, which the caller reports as an unreadable image.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read reports the end of the stream; the whole image is
            // held in memory.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    @Override
    public void onUserInfoResetOk() {
        // Applies the value recorded by save to its view and to the cache.
        savingView.setText(savingValue);
        updateCachedUserInfo(savingField, savingValue);
        ToastUtils.showToast(mContext, "修改成功");
    }

    @Override
    public void onUploadAvatarOk(String avatar) {
        // Shows and stores the avatar value returned by the server, not the local picture, under
        // the "userphoto" key.
        GlideUtils.loadAvatarAsBitmap(mContext, avatar, rivAvatar);
        updateCachedUserInfo("userphoto", avatar);
        ToastUtils.showToast(mContext, "头像已更新");
    }

    @Override
    public void onGetTitles(List<TitleEntity> result) {
        titles = result;
        // Names are built in list order, so the picked index maps back to the same title.
        String[] names = new String[result.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = result.get(i).getName();
        }
        choose("职称", "jobTitle", jobTitle, names);
    }

    /**
     * 把改动写进缓存的用户信息，再通知"我的"页面重新显示
     */
    private void updateCachedUserInfo(String field, String value) {
        String json = PreferencesUtils.getString(mContext, "userInfo");
        if (!TextUtils.isEmpty(json)) {
            // Adds or replaces one property and keeps every other cached field. With no cache
            // nothing is written, but the event is still posted.
            JsonObject userInfo = new JsonParser().parse(json).getAsJsonObject();
            userInfo.addProperty(field, value);
            PreferencesUtils.putString(mContext, "userInfo", userInfo.toString());
        }
        EventBus.getDefault().post(new ModifyUserInfoEvent());
    }
}
