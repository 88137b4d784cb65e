package com.tw.quatalix.View;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.tw.quatalix.Application.MjApplication;
import com.tw.quatalix.Base.BaseActivity;
import com.tw.quatalix.Model.AuthResult;
import com.tw.quatalix.Model.userData;
import com.tw.quatalix.R;
import com.tw.quatalix.SQL.CommonParm;
import com.tw.quatalix.Utils.UnityKt;
import com.tw.quatalix.Utils.UnityKt$SectiClick$1;


import app.data.util.DbUtil;
import app.mvp.PopupController;
import app.data.key.CommonParmEntityInfo;
import app.data.key.ParmKeys;
import app.billing.EnterUpPresenter;


import com.yuyh.library.imgsel.ISNav;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.threeten.bp.Duration;
import org.threeten.bp.ZonedDateTime;

@Metadata(bv = {1, 0, 3}, d1 = "\0@\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u000b\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b+\u0010\u0004J\u000f\u0010\u0003\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u0019\u0010\u0007\u001a\u00020\u00022\b\u0010\u0006\u001a\u0004\u0018\u00010\u0005H\u0014\u00a2\u0006\u0004\b\u0007\u0010\bJ\u000f\u0010\t\u001a\u00020\u0002H\u0014\u00a2\u0006\u0004\b\t\u0010\u0004J)\u0010\u000f\u001a\u00020\u00022\u0006\u0010\u000b\u001a\u00020\n2\u0006\u0010\f\u001a\u00020\n2\b\u0010\u000e\u001a\u0004\u0018\u00010\rH\u0014\u00a2\u0006\u0004\b\u000f\u0010\u0010J\u000f\u0010\u0011\u001a\u00020\u0002H\u0014\u00a2\u0006\u0004\b\u0011\u0010\u0004R\"\u0010\u0018\u001a\u00020\u00128\u0006@\u0006X\u0086.\u00a2\u0006\u0012\n\u0004\b\u0013\u0010\u0014\u001a\u0004\b\u0013\u0010\u0015\"\u0004\b\u0016\u0010\u0017R\"\u0010\u001f\u001a\u00020\u00198\u0006@\u0006X\u0086.\u00a2\u0006\u0012\n\u0004\b\u001a\u0010\u001b\u001a\u0004\b\u001a\u0010\u001c\"\u0004\b\u001d\u0010\u001eR\u001c\u0010$\u001a\u00020\n8\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b \u0010!\u001a\u0004\b\"\u0010#R\"\u0010*\u001a\u00020%8\u0006@\u0006X\u0086.\u00a2\u0006\u0012\n\u0004\b\u0003\u0010&\u001a\u0004\b'\u0010(\"\u0004\b!\u0010)\u00a8\u0006,", d2 = {"Lcom/tw/quatalix/View/EnterUpPage;",
        "Lcom/tw/quatalix/Base/BaseActivity;", "Lk/y1;", "B", "()V", "Landroid/os/Bundle;", "savedInstanceState",
        "onCreate", "(Landroid/os/Bundle;)V", "onResume", "", "requestCode", "resultCode", "Landroid/content/Intent;",
        "data", "onActivityResult", "(IILandroid/content/Intent;)V", "onDestroy", "Le/l/a/f/d;", "D", "Le/l/a/f/d;",
        "()Le/l/a/f/d;", "H", "(Le/l/a/f/d;)V", "presenter", "Landroid/app/DatePickerDialog;", "C",
        "Landroid/app/DatePickerDialog;", "()Landroid/app/DatePickerDialog;", "G", "(Landroid/app/DatePickerDialog;)V",
        "dpd1", "A", "I", "E", "()I", "REQUEST_CODE", "Ln/e/a/u;", "Ln/e/a/u;", "F", "()Ln/e/a/u;", "(Ln/e/a/u;)V",
        "zon1", "<init>", "app_PUBRelease"}, k = 1, mv = {1, 4, 0})
public final class EnterUpPage extends BaseActivity {
    // Views already looked up, by id
    private HashMap _$_findViewCache;
    @NotNull
    public DatePickerDialog dpd1;
    @NotNull
    public EnterUpPresenter presenter;
    private final int REQUEST_CODE = 1054;
    @NotNull
    public ZonedDateTime zon1;

    @Metadata(bv = {1, 0, 3}, d1 = "\0\b\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0003\u001a\u00020\0H\n\u00a2\u0006\u0004\b\u0001\u0010\u0002", d2 = {"Lk/y1;",
            "invoke", "()V", "<anonymous>"}, k = 3, mv = {1, 4, 0})
    final class SubmitAction extends Lambda<Unit> implements Function0<Unit> {
        SubmitAction() {
            super(0);
        }

        public final void submit() {
            EditText edTx1 = (EditText) EnterUpPage.this._$_findCachedViewById(R.id.edTx1);
            Intrinsics.checkExpressionValueIsNotNull(edTx1, "edTx1");
            if (StringsKt.isBlank(String.valueOf(edTx1.getText()))) {
                Toast makeText = Toast.makeText(EnterUpPage.this, "姓名欄位為空。", 0);
                makeText.show();
                Intrinsics.checkExpressionValueIsNotNull(makeText, "Toast\n        .makeText(…         show()\n        }");
                return;
            }
            EditText edTx2 = (EditText) EnterUpPage.this._$_findCachedViewById(R.id.edTx2);
            Intrinsics.checkExpressionValueIsNotNull(edTx2, "edTx2");
            if (StringsKt.isBlank(String.valueOf(edTx2.getText()))) {
                Toast makeText2 = Toast.makeText(EnterUpPage.this, "手機欄位為空。", 0);
                makeText2.show();
                Intrinsics.checkExpressionValueIsNotNull(makeText2, "Toast\n        .makeText(…         show()\n        }");
                return;
            }
            TextView textView = (TextView) EnterUpPage.this._$_findCachedViewById(R.id.sp2_text);
            Intrinsics.checkExpressionValueIsNotNull(textView, "sp2_text");
            if (Intrinsics.areEqual(String.valueOf(textView.getText()), "選擇生日")) {
                Toast makeText3 = Toast.makeText(EnterUpPage.this, "請選擇生日", 0);
                makeText3.show();
                Intrinsics.checkExpressionValueIsNotNull(makeText3, "Toast\n        .makeText(…         show()\n        }");
                return;
            }
            EditText edTx22 = (EditText) EnterUpPage.this._$_findCachedViewById(R.id.edTx2);
            Intrinsics.checkExpressionValueIsNotNull(edTx22, "edTx2");
            if (String.valueOf(edTx22.getText()).length() < 7) {
                Toast makeText4 = Toast.makeText(EnterUpPage.this, "手機格式錯誤", 0);
                makeText4.show();
                Intrinsics.checkExpressionValueIsNotNull(makeText4, "Toast\n        .makeText(…         show()\n        }");
                return;
            }
            EditText edTx3 = (EditText) EnterUpPage.this._$_findCachedViewById(R.id.edTx3);
            Intrinsics.checkExpressionValueIsNotNull(edTx3, "edTx3");
            if (StringsKt.isBlank(String.valueOf(edTx3.getText()))) {
                Toast makeText5 = Toast.makeText(EnterUpPage.this, "E-mail欄位為空。", 0);
                makeText5.show();
                Intrinsics.checkExpressionValueIsNotNull(makeText5, "Toast\n        .makeText(…         show()\n        }");
                return;
            }
            EditText edTx32 = (EditText) EnterUpPage.this._$_findCachedViewById(R.id.edTx3);
            Intrinsics.checkExpressionValueIsNotNull(edTx32, "edTx3");
            if (!UnityKt.isEmailValid(String.valueOf(edTx32.getText()))) {
                Toast makeText6 = Toast.makeText(EnterUpPage.this, "請輸入正確Email", 0);
                makeText6.show();
                Intrinsics.checkExpressionValueIsNotNull(makeText6, "Toast\n        .makeText(…         show()\n        }");
                return;
            }
            EnterUpPage.this.getPresenter().saveMyInfo();
        }

        @Override
        public Unit invoke() {
            submit();
            return Unit.INSTANCE;
        }
    }

    private final void setupViews() {
        initTitleBar();
        FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(R.id.df_back_item);
        Intrinsics.checkExpressionValueIsNotNull(frameLayout, "df_back_item");
        frameLayout.setVisibility(0);
        TextView textView = (TextView) _$_findCachedViewById(R.id.df_title_tv);
        Intrinsics.checkExpressionValueIsNotNull(textView, "df_title_tv");
        textView.setText("個人資料");
        Spinner spinner = (Spinner) _$_findCachedViewById(R.id.sp1);
        Intrinsics.checkExpressionValueIsNotNull(spinner, "sp1");
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, (int) R.layout.spinner_item1);
        arrayAdapter.add("男生");
        arrayAdapter.add("女生");
        spinner.setAdapter(arrayAdapter);
        ZonedDateTime now = ZonedDateTime.now();
        Intrinsics.checkExpressionValueIsNotNull(now, "ZonedDateTime.now()");
        this.zon1 = now;
        // Birthday picker, limited to the last 80 years
        ((FrameLayout) _$_findCachedViewById(R.id.sp2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DatePickerDialog dialog = new DatePickerDialog(EnterUpPage.this,
                        new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                        ZonedDateTime picked = getZon1().withYear(year).withMonth(month + 1).withDayOfMonth(dayOfMonth);
                        Intrinsics.checkExpressionValueIsNotNull(picked, "zon1.withYear(year).with\u2026ithDayOfMonth(dayOfMonth)");
                        setZon1(picked);
                        TextView sp2Text = (TextView) _$_findCachedViewById(R.id.sp2_text);
                        Intrinsics.checkExpressionValueIsNotNull(sp2Text, "sp2_text");
                        int shownYear = getZon1().getYear();
                        String monthText = String.format("%02d",
                                Arrays.copyOf(new Object[]{Integer.valueOf(getZon1().getMonthValue())}, 1));
                        Intrinsics.checkExpressionValueIsNotNull(monthText, "java.lang.String.format(format, *args)");
                        String dayText = String.format("%02d",
                                Arrays.copyOf(new Object[]{Integer.valueOf(getZon1().getDayOfMonth())}, 1));
                        Intrinsics.checkExpressionValueIsNotNull(dayText, "java.lang.String.format(format, *args)");
                        sp2Text.setText(shownYear + "/" + monthText + "/" + dayText);
                    }
                }, getZon1().getYear(), getZon1().getMonthValue() - 1, getZon1().getDayOfMonth());
                DatePicker datePicker = dialog.getDatePicker();
                Intrinsics.checkExpressionValueIsNotNull(datePicker, "datePicker");
                datePicker.setMaxDate(ZonedDateTime.now().toInstant().toEpochMilli());
                DatePicker datePicker1 = dialog.getDatePicker();
                Intrinsics.checkExpressionValueIsNotNull(datePicker1, "datePicker");
                datePicker1.setMinDate(ZonedDateTime.now().minusYears(80L).toInstant().toEpochMilli());
                dialog.show();
                setDatePickerDialog(dialog);
            }
        });
        EditText editText = (EditText) _$_findCachedViewById(R.id.edTx1);
        Intrinsics.checkExpressionValueIsNotNull(editText, "edTx1");
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        // Shows the current length of the name
        ((EditText) _$_findCachedViewById(R.id.edTx1)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                TextView ed1Text = (TextView) _$_findCachedViewById(R.id.ed1_text);
                Intrinsics.checkExpressionValueIsNotNull(ed1Text, "ed1_text");
                EditText edTx1 = (EditText) _$_findCachedViewById(R.id.edTx1);
                Intrinsics.checkExpressionValueIsNotNull(edTx1, "edTx1");
                ed1Text.setText(String.valueOf(edTx1.getText().toString().length()));
            }

            @Override
            public void afterTextChanged(@Nullable Editable s) {}

            @Override
            public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {}
        });
        EditText editText2 = (EditText) _$_findCachedViewById(R.id.edTx2);
        Intrinsics.checkExpressionValueIsNotNull(editText2, "edTx2");
        editText2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
        EditText editText3 = (EditText) _$_findCachedViewById(R.id.edTx3);
        Intrinsics.checkExpressionValueIsNotNull(editText3, "edTx3");
        editText3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});
        ISNav.getInstance().init(ImageLoader.INSTANCE);
        ((ImageView) _$_findCachedViewById(R.id.select_img)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                getPresenter().selectImage();
            }
        });
        Button button = (Button) _$_findCachedViewById(R.id.sing_bt1);
        Intrinsics.checkExpressionValueIsNotNull(button, "sing_bt1");
        UnityKt.SectiClick(button, new SubmitAction());
    }

    public final int getREQUEST_CODE() {
        return this.REQUEST_CODE;
    }

    public final int getRequestCode() {
        return getREQUEST_CODE();
    }

    @NotNull
    public final ZonedDateTime getZon1() {
        ZonedDateTime zonedDateTime = this.zon1;
        if (zonedDateTime == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zon1");
        }
        return zonedDateTime;
    }

    public final void setDatePickerDialog(@NotNull DatePickerDialog datePickerDialog) {
        Intrinsics.checkParameterIsNotNull(datePickerDialog, "<set-?>");
        this.dpd1 = datePickerDialog;
    }

    @NotNull
    public final DatePickerDialog getDatePickerDialog() {
        DatePickerDialog datePickerDialog = this.dpd1;
        if (datePickerDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dpd1");
        }
        return datePickerDialog;
    }

    @NotNull
    public final EnterUpPresenter getPresenter() {
        EnterUpPresenter enterUpPresenter = this.presenter;
        if (enterUpPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return enterUpPresenter;
    }

    public final void setZon1(@NotNull ZonedDateTime zonedDateTime) {
        Intrinsics.checkParameterIsNotNull(zonedDateTime, "<set-?>");
        this.zon1 = zonedDateTime;
    }

    public final void setPresenter(@NotNull EnterUpPresenter enterUpPresenter) {
        Intrinsics.checkParameterIsNotNull(enterUpPresenter, "<set-?>");
        this.presenter = enterUpPresenter;
    }

    @Override // com.tw.quatalix.Base.BaseActivity
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // com.tw.quatalix.Base.BaseActivity
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void onActivityResult(int i, int i2, @Nullable Intent intent) {
        super.onActivityResult(i, i2, intent);
        EnterUpPresenter enterUpPresenter = this.presenter;
        if (enterUpPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        enterUpPresenter.onActivityResult(i, i2, intent);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_enter_up_page);
        setupViews();
        this.presenter = new EnterUpPresenter(this);
    }

    @Override
    public void onDestroy() {
        EnterUpPresenter enterUpPresenter = this.presenter;
        if (enterUpPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        enterUpPresenter.dispose();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        PopupController popup = new PopupController();
        popup.setCallback(ResetAction.INSTANCE);
        ParmKeys dayKey = ParmKeys.HamiPassL_day;
        MjApplication.Companion companion = MjApplication.Companion;
        QueryBuilder builder = DbUtil.queryBuilder(companion, CommonParm.class);
        Property<CommonParm> parmName = CommonParmEntityInfo.ParmName;
        CommonParm dayParm = (CommonParm) DbUtil.findByKey(dayKey, builder, parmName);
        String day = dayParm != null ? dayParm.getParmValue() : null;
        ParmKeys sumKey = ParmKeys.HamiPass_sum;
        CommonParm sumParm = (CommonParm) DbUtil.findByKey(sumKey, DbUtil.queryBuilder(companion, CommonParm.class), parmName);
        String sum;
        if (sumParm != null) {
            sum = sumParm.getParmValue();
        } else {
            sum = "0";
        }
        if (sum == null) {
            Intrinsics.throwNpe();
        }
        int count = Integer.parseInt(sum);
        LocalDateTime today = LocalDateTime.now(ZoneId.of("UTC+8"));
        CommonParm authParm = (CommonParm) DbUtil.findByKey(ParmKeys.AuthResult, DbUtil.queryBuilder(companion, CommonParm.class), parmName);
        AuthResult result = (AuthResult) DbUtil.fromJson(authParm != null ? authParm.getParmValue() : null, AuthResult.class);
        userData data = result != null ? result.getUserData() : null;
        CharSequence subNoText = "";
        boolean inReminderWindow = false;
        if (data != null) {
            userData userData1 = result.getUserData();
            String subNo;
            if (userData1 != null) {
                subNo = userData1.getSubNo();
            } else {
                subNo = null;
            }
            if (subNo == null) {
                Intrinsics.throwNpe();
            }
            // A masked number is not used
            if (!StringsKt.contains(subNo, "*", false)) {
                userData userData2 = result.getUserData();
                subNoText = String.valueOf(userData2 != null ? userData2.getSubNo() : null);
            }
        }
        // A day never stored is long past, so this counts as a new day.
        LocalDateTime lastDay = day != null ? LocalDateTime.parse(day) : LocalDateTime.MIN;
        Intrinsics.checkExpressionValueIsNotNull(today, "da1");
        int year = today.getYear();
        Intrinsics.checkExpressionValueIsNotNull(lastDay, "da2");
        boolean sameYear = year == lastDay.getYear();
        boolean sameDay = today.getDayOfMonth() == lastDay.getDayOfMonth();
        // The same day of another month is a new day too.
        sameDay = sameDay && today.getMonthValue() == lastDay.getMonthValue();
        if (sameYear && sameDay) {
            if (subNoText.length() > 0 && count < 300) {
                popup.show();
            } else {
                // One reminder between 48 and 96 hours after the stored OK day
                CommonParm okParm = (CommonParm) DbUtil.findByKey(ParmKeys.HamiPassL_OKday,
                        DbUtil.queryBuilder(companion, CommonParm.class), parmName);
                String okDay;
                if (okParm != null) {
                    okDay = okParm.getParmValue();
                } else {
                    okDay = null;
                }
                LocalDateTime now = LocalDateTime.now(ZoneId.of("UTC+8"));
                LocalDateTime okDate = null;
                if (okDay != null && !StringsKt.isBlank(okDay)) {
                    okDate = LocalDateTime.parse(okDay);
                }
                if (okDate != null) {
                    long toHours = Duration.between(okDate, now).toHours();
                    if (toHours >= 48 && toHours <= 96) {
                        inReminderWindow = true;
                    }
                }
                if (inReminderWindow && companion.getSettings().getReminderShown() == 0) {
                    companion.getSettings().setReminderShown(1);
                    popup.showReminder();
                }
            }
        } else {
            // Another day: the stored count starts again at "0"
            Box<CommonParm> box = companion.getBoxStore().boxFor(CommonParm.class);
            CommonParm sumParm2 = (CommonParm) DbUtil.findByKey(sumKey, box.query(), parmName);
            if (sumParm2 == null) {
                box.put(new CommonParm(0L, String.valueOf(sumKey.getParmName()), "0"));
            } else {
                sumParm2.setParmValue("0");
                box.put(sumParm2);
            }
            popup.show();
        }
    }
}
