/*
 * Background job that saveMyInfo runs through Anko's doAsync to send the edited profile. It
 * converts pickedImage with ImageUtil off the UI thread. It then switches to the UI thread to read
 * the login user id, derive the device id, and read the form fields and the stored profile's
 * gUserId. It hands a single P_saveMyInfo to the interactor, and the outcome comes back through
 * the presenter's callbacks, not through this class.
 */
package app.billing;

import android.os.Build;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.tw.quatalix.Application.MjApplication;
import com.tw.quatalix.Model.P_saveMyInfo;
import com.tw.quatalix.Model.login;
import com.tw.quatalix.Model.myInfo;
import com.tw.quatalix.Model.rtnLogin;
import com.tw.quatalix.Model.rtnMyInfo;
import com.tw.quatalix.Model.user;
import com.tw.quatalix.SQL.CommonParm;
import com.tw.quatalix.Utils.ImageUtil;
import com.tw.quatalix.View.EnterUpPage;

import com.tw.quatalix.R;
import app.data.key.CommonParmEntityInfo;
import app.data.key.ParmKeys;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;
import org.jetbrains.annotations.NotNull;

/**
 * Implemented directly as a Kotlin Function1 so it can be passed as doAsync's block; the
 * constructor passes arity 1 to Lambda.
 */
public final class SaveMyInfoTask extends Lambda implements Function1
{
    @Override
    public Object invoke(Object o) {
        // The untyped entry point casts its argument to the page's async context and returns Unit,
        // as Kotlin expects of a function that returns nothing.
        invoke((AnkoAsyncContext<EnterUpPage>) o);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull AnkoAsyncContext<EnterUpPage> receiver) {
        // The value is held in a Ref because the UI-thread block below reads it. It stays null
        // when no image was picked, so userImage is sent as null.
        final Ref.ObjectRef imageBase64;
        imageBase64 = new Ref.ObjectRef<>();
        // Only the image conversion runs in the background. Everything after it reads views, so it
        // runs inside the uiThread block.
        if( presenter.getPickedImage() != null)
            imageBase64.element= ImageUtil.INSTANCE.convert(presenter.getPickedImage());
        else
            imageBase64.element=null;

        // The block receives the page as its argument, but the code below uses the page field set
        // in the constructor.
        AsyncKt.uiThread(receiver, new Function1() {
            @Override
            public Object invoke(Object o) {
                invoke((EnterUpPage) o);
                return Unit.INSTANCE;
            }

            public final void invoke(@NotNull EnterUpPage it) {
                CommonParm loginParm = app.data.util.DbUtil.findByKey(ParmKeys.login, app.data.util.DbUtil.queryBuilder(MjApplication.Companion, CommonParm.class), CommonParmEntityInfo.ParmName);
                String gUserId = null;
                // A missing login record reaches fromJson as null, and userId is null whenever the
                // parsed login has no rtnLogin.
                rtnLogin loginResult = app.data.util.DbUtil.fromJson(loginParm != null ? loginParm.getParmValue() : null, login.class).getRtnLogin();
                String userId;
                if (loginResult != null) {
                    userId = loginResult.getUserId();
                } else {
                    userId = null;
                }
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
                // This must match the derivation in EnterUpPresenter.fetchMyInfo, so the save goes
                // to the same device id that was used for loading.
                String deviceId = (new UUID(androidId.hashCode(), buildInfo.hashCode())).toString();
                EditText edText = (EditText) page.findCachedViewById(R.id.edTx1);
                // Form values are read as text through String.valueOf, so an empty field is sent
                // as an empty string.
                String userName = String.valueOf(edText.getText());

                Spinner spinner = (Spinner)page.findCachedViewById(R.id.sp1);
                // Position 0 is sent as man and any other position as woman. This pairs with
                // showMyInfo, which selects position 1 for woman.
                String gender = spinner.getSelectedItemPosition() == 0 ? "man" : "woman";
                TextView spTx = (TextView)page.findCachedViewById(R.id.sp2_text);
                // Removing the slashes reverses showMyInfo's formatting, so 1990/05/12 becomes
                // 19900512. Whatever text the label holds is sent through the same replacement.
                String birth = StringsKt.replace(String.valueOf(spTx.getText()), "/", "", false);
                edText = (EditText) page.findCachedViewById(R.id.edTx2);
                String cellphone = String.valueOf(edText.getText());
                edText = (EditText) page.findCachedViewById(R.id.edTx3);
                String email =String.valueOf(edText.getText());
                String userImage = (String) imageBase64.element;

                // The stored profile is looked up the same way as the login record, but under
                // ParmKeys.myInfo.
                CommonParm infoParm = app.data.util.DbUtil.findByKey(ParmKeys.myInfo, app.data.util.DbUtil.queryBuilder(MjApplication.Companion, CommonParm.class), CommonParmEntityInfo.ParmName);
                // gUserId comes from the locally stored profile and stays null if none is stored.
                rtnMyInfo savedInfo = app.data.util.DbUtil.fromJson(infoParm != null ? infoParm.getParmValue() : null, myInfo.class).getRtnMyInfo();
                if (savedInfo != null) {
                    user u = savedInfo.getUser();
                    if (u != null)
                        gUserId = u.getGUserId();
                }

                // userId goes in both the first and third positions, matching the request that
                // fetchMyInfo builds.
                P_saveMyInfo info = new P_saveMyInfo(userId, deviceId, userId, userName, gender, birth, cellphone, "", email, userImage, "android", gUserId);
                // The request is sent from the UI thread, and the result reaches the presenter
                // later through its callbacks.
                presenter.getInteractor().saveMyInfo(info);
            }
        });

    }

    public final EnterUpPage page;
    public final EnterUpPresenter presenter;

     public SaveMyInfoTask(EnterUpPage page,EnterUpPresenter presenter) {
        super(1);
        this.page = page;
        this.presenter = presenter;
      }
}
