/*
 * Drives the profile edit screen. init creates the UserInfoPresenter interactor and at once
 * requests the logged-in user's profile; the reply arrives through onMyInfoLoaded and showMyInfo
 * writes it into the form. pickImage opens a single-image gallery picker, and onActivityResult
 * loads the chosen file into a ProfileImageTarget, which stores the bitmap in pickedImage and
 * shows it. saveMyInfo hands the form and pickedImage to SaveMyInfoTask; a successful save returns
 * through onMyInfoSaved to onSaveSuccess, which broadcasts the saved profile and leaves the
 * screen.
 */
package app.billing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.tw.quatalix.Application.MjApplication;
import com.tw.quatalix.Base.BaseActivity;
import com.tw.quatalix.Model.P_myInfo;
import com.tw.quatalix.Model.login;
import com.tw.quatalix.Model.myInfo;
import com.tw.quatalix.Model.rtnLogin;
import com.tw.quatalix.Model.rtnMyInfo;
import com.tw.quatalix.Model.user;
import com.tw.quatalix.R;
import com.tw.quatalix.SQL.CommonParm;
import com.tw.quatalix.View.EnterUpPage;

import de.hdodenhof.circleimageview.CircleImageView;

import app.data.key.CommonParmEntityInfo;
import app.data.key.ParmKeys;
import app.mvp.ActivityPresenter;
import app.presenter.UserInfoPresenter;

import java.util.ArrayList;
import java.util.UUID;

import kotlin.text.StringsKt;

import org.jetbrains.anko.AsyncKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EnterUpPresenter extends ActivityPresenter<EnterUpPage> {
    @NotNull
    public UserInfoPresenter interactor;
    @Nullable
    private Bitmap pickedImage;
    @NotNull
    public myInfo mit;

    public EnterUpPresenter(@NotNull EnterUpPage page) {
        super(page);
    }

    @Override
    public void init() {
        // The interactor must exist before fetchMyInfo runs, because fetchMyInfo sends its request
        // through it.
        interactor = new UserInfoPresenter(this);
        this.fetchMyInfo();
    }

    public final void saveMyInfo() {
        EnterUpPage page = this.getView();
        BaseActivity.showLoading$default(page, false, 1, null);
        // Collects and sends the form in the background
        AsyncKt.doAsync$default(page, null, new SaveMyInfoTask(page, this), 1, null);
    }

    public final void pickImage()
    {
        final EnterUpPage page = this.getView();
        // The picker is set to one image, with no crop and no camera, so its result list holds a
        // single path, which onActivityResult reads at index 0.
        com.yuyh.library.imgsel.config.ISListConfig imagePicker = new com.yuyh.library.imgsel.config.ISListConfig.Builder().multiSelect(false).btnText("確定").btnBgColor(Color.GRAY).btnTextColor(Color.BLUE).statusBarColor(ContextCompat.getColor(page, R.color.colorPrimaryDark)).backResId(R.drawable.ic_back).title("相簿").titleColor(Color.WHITE).titleBgColor(ContextCompat.getColor(page, R.color.colorPrimaryDark)).allImagesText("所有圖片").needCrop(false).needCamera(false).maxNum(1).build();
        com.yuyh.library.imgsel.ISNav.getInstance().toListActivity(page, imagePicker, page.getRequestCode());
    }

    public final void showMyInfo(@NotNull myInfo it) {
        final EnterUpPage page = this.getView();
        // pickedImage stays null until an image has been picked.
        Glide.with(page).asBitmap().load(pickedImage).into((CircleImageView) page.findCachedViewById(R.id.profile_image));
        EditText edText = (EditText) page.findCachedViewById(R.id.edTx1);
        rtnMyInfo info = it.getRtnMyInfo();
        user u = info != null ? info.getUser() : null;

        edText.setText(String.valueOf(u != null ? u.getName() : null));
        // Only the stored value woman changes the spinner, and it moves it to position 1. Any
        // other value leaves the current selection, which SaveMyInfoTask sends as man only at
        // position 0.
        if(String.valueOf(u != null ? u.getGender() : null).equals("woman"))
        {
            Spinner spinner = (Spinner)page.findCachedViewById(R.id.sp1);
            spinner.setSelection(1, false);
        }
        String birth = u != null ? u.getBirth() : null;
        Log.i("生日",String.valueOf(birth));
        TextView spTx = (TextView)page.findCachedViewById(R.id.sp2_text);

        // A missing or blank birth date shows a prompt instead. Otherwise the eight digits are
        // split: 19900512 gives 1990, then 0512 trimmed to 05, then 12, shown as 1990/05/12.
        // SaveMyInfoTask strips the slashes back out.
        if (birth == null || StringsKt.isBlank(birth)) {
            spTx.setText("選擇生日");
        }
        else
        {
            // yyyyMMdd shown as yyyy/MM/dd
            spTx.setText(StringsKt.take(birth, 4) + "/" + StringsKt.dropLast(StringsKt.drop(birth, 4), 2) + "/" + StringsKt.takeLast(birth, 2));
        }

        String msisdn = u != null ? u.getMsisdn() : null;
        // The phone and email fields are written only when the stored value is non-blank;
        // otherwise any text already in them is kept.
        if(! (msisdn == null || StringsKt.isBlank(msisdn)))
        {
            edText = (EditText) page.findCachedViewById(R.id.edTx2);
            edText.setText(String.valueOf(msisdn));
        }
        String email = u != null ? u.getEmail() : null;
        if(! ( email == null  || StringsKt.isBlank(email) ))
        {
            edText = (EditText) page.findCachedViewById(R.id.edTx3);
            edText.setText(String.valueOf(email));
        }

    }

    public final void onSaveSuccess(@NotNull myInfo it) {
        // The saved profile is posted on the default EventBus before onBackPressed closes the
        // page.
        org.greenrobot.eventbus.EventBus.getDefault().post(it);
        this.getView().onBackPressed();
    }

    public final void fetchMyInfo() {
        // Finds the stored login record by its parameter name and parses its value with fromJson
        // to reach the user id. A missing record passes null to fromJson.
        CommonParm parm = app.data.util.DbUtil.findByKey(ParmKeys.login, app.data.util.DbUtil.queryBuilder(MjApplication.Companion, CommonParm.class), CommonParmEntityInfo.ParmName);
        String userId = null;
        // userId stays null when the stored login has no rtnLogin.
        rtnLogin loginResult = app.data.util.DbUtil.fromJson(parm != null ? parm.getParmValue() : null, login.class).getRtnLogin();
        if (loginResult != null) {
            userId = loginResult.getUserId();
        }
        final EnterUpPage page = this.getView();
        // Device id derived from android_id and the build properties
        StringBuilder builder = app.data.util.DbUtil.newStringBuilder("35");
        app.data.util.DbUtil.appendLengthMod(Build.BOARD, 10, builder);
        app.data.util.DbUtil.appendLengthMod(Build.BRAND, 10, builder);
        app.data.util.DbUtil.appendLengthMod(Build.DEVICE, 10, builder);
        app.data.util.DbUtil.appendLengthMod(Build.DISPLAY, 10, builder);
        app.data.util.DbUtil.appendLengthMod(Build.HOST, 10, builder);
        app.data.util.DbUtil.appendLengthMod(Build.ID, 10, builder);
        app.data.util.DbUtil.appendLengthMod(Build.MANUFACTURER, 10, builder);
        app.data.util.DbUtil.appendLengthMod(Build.MODEL, 10, builder);
        app.data.util.DbUtil.appendLengthMod(Build.PRODUCT, 10, builder);
        app.data.util.DbUtil.appendLengthMod(Build.TAGS, 10, builder);
        app.data.util.DbUtil.appendLengthMod(Build.TYPE, 10, builder);
        String buildInfo = app.data.util.DbUtil.appendLengthModAndBuild(Build.USER, 10, builder);
        String androidId = Settings.Secure.getString(page.getContentResolver(), "android_id");
        // Each int hash is widened to a long, giving the UUID's high and low halves, so the same
        // android_id and build string always give the same id. SaveMyInfoTask repeats this
        // derivation.
        String deviceId = (new UUID(androidId.hashCode(), buildInfo.hashCode())).toString();
        P_myInfo request = new P_myInfo(userId,deviceId,userId,"user");
        interactor.loadMyInfo(request);
    }


    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        EnterUpPage page = this.getView();
        if (requestCode == page.getRequestCode()) {
            // -1 is Activity.RESULT_OK, so a cancelled pick or a missing intent leaves the current
            // image unchanged.
            if (resultCode == -1 && data != null) {
                ArrayList<String> result = data.getStringArrayListExtra("result");
                String path = app.data.util.DbUtil.newStringBuilder("file://").append(result.get(0)).toString();
                // Loading through a ProfileImageTarget both stores the decoded bitmap in
                // pickedImage and displays it.
                Glide.with(page).asBitmap().load(path).into(new ProfileImageTarget(page, this, requestCode, resultCode, data));
            }

        }
    }

    @Nullable
    public final Bitmap getPickedImage() {
        return pickedImage;
    }

    @NotNull
    public final UserInfoPresenter getInteractor() {
        return interactor;
    }

    @NotNull
    public final myInfo getMit() {
        return mit;
    }

    public final void setPickedImage(@Nullable Bitmap pickedImage) {
        this.pickedImage = pickedImage;
    }

    public final void setInteractor(@NotNull UserInfoPresenter interactor) {
        this.interactor = interactor;
    }

    public final void setMit(@NotNull myInfo mit) {
        this.mit = mit;
    }

    // The names UserInfoPresenter calls: the results, the avatar, errors.
    public final void onMyInfoLoaded(@NotNull myInfo it) {
        // Each wrapper posts its work with runOnUiThread because that work writes views, so the
        // interactor can call it from any thread.
        this.getView().runOnUiThread(() -> showMyInfo(it));
    }

    public final void onMyInfoSaved(@NotNull myInfo it) {
        this.getView().runOnUiThread(() -> onSaveSuccess(it));
    }

    public final void onError(@NotNull Throwable e) {
        this.getView().runOnUiThread(() -> showError(e));
    }

    public final void showAvatar(@Nullable Bitmap avatar) {
        this.getView().runOnUiThread(() -> {
            // Storing the avatar in pickedImage means a later save sends it as the profile image,
            // even when the user picked nothing.
            pickedImage = avatar;
            ((CircleImageView) this.getView().findCachedViewById(R.id.profile_image)).setImageBitmap(avatar);
        });
    }
}
