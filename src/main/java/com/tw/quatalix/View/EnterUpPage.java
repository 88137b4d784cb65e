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
import com.tw.quatalix.Utils.ClickActionConsumer;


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

public final class EnterUpPage extends BaseActivity {
    // Views already looked up, by id
    private HashMap viewCache;
    @NotNull
    public DatePickerDialog datePickerDialog;
    @NotNull
    public EnterUpPresenter presenter;
    private final int REQUEST_CODE = 1054;
    @NotNull
    public ZonedDateTime birthDate;

    final class SubmitAction extends Lambda<Unit> implements Function0<Unit> {
        SubmitAction() {
            super(0);
        }

        public final void submit() {
            EditText edTx1 = (EditText) EnterUpPage.this.findCachedViewById(R.id.edTx1);
            Intrinsics.checkExpressionValueIsNotNull(edTx1, "edTx1");
            if (StringsKt.isBlank(String.valueOf(edTx1.getText()))) {
                Toast makeText = Toast.makeText(EnterUpPage.this, "姓名欄位為空。", Toast.LENGTH_SHORT);
                makeText.show();
                Intrinsics.checkExpressionValueIsNotNull(makeText, "Toast\n        .makeText(…         show()\n        }");
                return;
            }
            EditText edTx2 = (EditText) EnterUpPage.this.findCachedViewById(R.id.edTx2);
            Intrinsics.checkExpressionValueIsNotNull(edTx2, "edTx2");
            if (StringsKt.isBlank(String.valueOf(edTx2.getText()))) {
                Toast makeText2 = Toast.makeText(EnterUpPage.this, "手機欄位為空。", Toast.LENGTH_SHORT);
                makeText2.show();
                Intrinsics.checkExpressionValueIsNotNull(makeText2, "Toast\n        .makeText(…         show()\n        }");
                return;
            }
            TextView textView = (TextView) EnterUpPage.this.findCachedViewById(R.id.sp2_text);
            Intrinsics.checkExpressionValueIsNotNull(textView, "sp2_text");
            if (Intrinsics.areEqual(String.valueOf(textView.getText()), "選擇生日")) {
                Toast makeText3 = Toast.makeText(EnterUpPage.this, "請選擇生日", Toast.LENGTH_SHORT);
                makeText3.show();
                Intrinsics.checkExpressionValueIsNotNull(makeText3, "Toast\n        .makeText(…         show()\n        }");
                return;
            }
            EditText edTx22 = (EditText) EnterUpPage.this.findCachedViewById(R.id.edTx2);
            Intrinsics.checkExpressionValueIsNotNull(edTx22, "edTx2");
            if (String.valueOf(edTx22.getText()).length() < 7) {
                Toast makeText4 = Toast.makeText(EnterUpPage.this, "手機格式錯誤", Toast.LENGTH_SHORT);
                makeText4.show();
                Intrinsics.checkExpressionValueIsNotNull(makeText4, "Toast\n        .makeText(…         show()\n        }");
                return;
            }
            EditText edTx3 = (EditText) EnterUpPage.this.findCachedViewById(R.id.edTx3);
            Intrinsics.checkExpressionValueIsNotNull(edTx3, "edTx3");
            if (StringsKt.isBlank(String.valueOf(edTx3.getText()))) {
                Toast makeText5 = Toast.makeText(EnterUpPage.this, "E-mail欄位為空。", Toast.LENGTH_SHORT);
                makeText5.show();
                Intrinsics.checkExpressionValueIsNotNull(makeText5, "Toast\n        .makeText(…         show()\n        }");
                return;
            }
            EditText edTx32 = (EditText) EnterUpPage.this.findCachedViewById(R.id.edTx3);
            Intrinsics.checkExpressionValueIsNotNull(edTx32, "edTx3");
            if (!UnityKt.isEmailValid(String.valueOf(edTx32.getText()))) {
                Toast makeText6 = Toast.makeText(EnterUpPage.this, "請輸入正確Email", Toast.LENGTH_SHORT);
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
        FrameLayout frameLayout = (FrameLayout) findCachedViewById(R.id.df_back_item);
        Intrinsics.checkExpressionValueIsNotNull(frameLayout, "df_back_item");
        frameLayout.setVisibility(View.VISIBLE);
        TextView textView = (TextView) findCachedViewById(R.id.df_title_tv);
        Intrinsics.checkExpressionValueIsNotNull(textView, "df_title_tv");
        textView.setText("個人資料");
        Spinner spinner = (Spinner) findCachedViewById(R.id.sp1);
        Intrinsics.checkExpressionValueIsNotNull(spinner, "sp1");
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, (int) R.layout.spinner_item1);
        arrayAdapter.add("男生");
        arrayAdapter.add("女生");
        spinner.setAdapter(arrayAdapter);
        ZonedDateTime now = ZonedDateTime.now();
        Intrinsics.checkExpressionValueIsNotNull(now, "ZonedDateTime.now()");
        this.birthDate = now;
        // Birthday picker, limited to the last 80 years
        ((FrameLayout) findCachedViewById(R.id.sp2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DatePickerDialog dialog = new DatePickerDialog(EnterUpPage.this,
                        new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                        ZonedDateTime picked = getBirthDate().withYear(year).withMonth(month + 1).withDayOfMonth(dayOfMonth);
                        Intrinsics.checkExpressionValueIsNotNull(picked, "zon1.withYear(year).with\u2026ithDayOfMonth(dayOfMonth)");
                        setBirthDate(picked);
                        TextView sp2Text = (TextView) findCachedViewById(R.id.sp2_text);
                        Intrinsics.checkExpressionValueIsNotNull(sp2Text, "sp2_text");
                        int shownYear = getBirthDate().getYear();
                        String monthText = String.format("%02d",
                                Arrays.copyOf(new Object[]{Integer.valueOf(getBirthDate().getMonthValue())}, 1));
                        Intrinsics.checkExpressionValueIsNotNull(monthText, "java.lang.String.format(format, *args)");
                        String dayText = String.format("%02d",
                                Arrays.copyOf(new Object[]{Integer.valueOf(getBirthDate().getDayOfMonth())}, 1));
                        Intrinsics.checkExpressionValueIsNotNull(dayText, "java.lang.String.format(format, *args)");
                        sp2Text.setText(shownYear + "/" + monthText + "/" + dayText);
                    }
                }, getBirthDate().getYear(), getBirthDate().getMonthValue() - 1, getBirthDate().getDayOfMonth());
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
        EditText editText = (EditText) findCachedViewById(R.id.edTx1);
        Intrinsics.checkExpressionValueIsNotNull(editText, "edTx1");
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        // Shows the current length of the name
        ((EditText) findCachedViewById(R.id.edTx1)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                TextView ed1Text = (TextView) findCachedViewById(R.id.ed1_text);
                Intrinsics.checkExpressionValueIsNotNull(ed1Text, "ed1_text");
                EditText edTx1 = (EditText) findCachedViewById(R.id.edTx1);
                Intrinsics.checkExpressionValueIsNotNull(edTx1, "edTx1");
                ed1Text.setText(String.valueOf(edTx1.getText().toString().length()));
            }

            @Override
            public void afterTextChanged(@Nullable Editable s) {}

            @Override
            public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {}
        });
        EditText editText2 = (EditText) findCachedViewById(R.id.edTx2);
        Intrinsics.checkExpressionValueIsNotNull(editText2, "edTx2");
        editText2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
        EditText editText3 = (EditText) findCachedViewById(R.id.edTx3);
        Intrinsics.checkExpressionValueIsNotNull(editText3, "edTx3");
        editText3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});
        ISNav.getInstance().init(ImageLoader.INSTANCE);
        ((ImageView) findCachedViewById(R.id.select_img)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                getPresenter().pickImage();
            }
        });
        Button button = (Button) findCachedViewById(R.id.sing_bt1);
        Intrinsics.checkExpressionValueIsNotNull(button, "sing_bt1");
        UnityKt.SectiClick(button, new SubmitAction());
    }

    public final int getRequestCode() {
        return this.REQUEST_CODE;
    }

    @NotNull
    public final ZonedDateTime getBirthDate() {
        ZonedDateTime zonedDateTime = this.birthDate;
        if (zonedDateTime == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zon1");
        }
        return zonedDateTime;
    }

    public final void setDatePickerDialog(@NotNull DatePickerDialog datePickerDialog) {
        Intrinsics.checkParameterIsNotNull(datePickerDialog, "<set-?>");
        this.datePickerDialog = datePickerDialog;
    }

    @NotNull
    public final DatePickerDialog getDatePickerDialog() {
        DatePickerDialog datePickerDialog = this.datePickerDialog;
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

    public final void setBirthDate(@NotNull ZonedDateTime zonedDateTime) {
        Intrinsics.checkParameterIsNotNull(zonedDateTime, "<set-?>");
        this.birthDate = zonedDateTime;
    }

    public final void setPresenter(@NotNull EnterUpPresenter enterUpPresenter) {
        Intrinsics.checkParameterIsNotNull(enterUpPresenter, "<set-?>");
        this.presenter = enterUpPresenter;
    }

    @Override // com.tw.quatalix.Base.BaseActivity
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // com.tw.quatalix.Base.BaseActivity
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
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
                if (inReminderWindow && companion.getInstance().getRemindShown() == 0) {
                    companion.getInstance().setRemindShown(1);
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
