/*
 * Glide target for the image picked on the profile page. Once the chosen file is decoded, the
 * bitmap is stored in the presenter's pickedImage, where SaveMyInfoTask finds it, and is set on
 * the round profile view.
 */
package app.billing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tw.quatalix.View.EnterUpPage;

import de.hdodenhof.circleimageview.CircleImageView;

import com.tw.quatalix.R;

import org.jetbrains.anko.Sdk27PropertiesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProfileImageTarget extends CustomTarget<Bitmap>
{
    public final EnterUpPage page;
    public final EnterUpPresenter presenter;
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ProfileImageTarget(EnterUpPage page,EnterUpPresenter presenter,int requestCode,int resultCode,Intent data)
    {
        // The no-argument CustomTarget constructor asks Glide for the image at its original size.
        super();
        this.page = page;
        this.presenter = presenter;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void onResourceReady(@NotNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

        // The presenter is updated before the view, so the stored bitmap and the displayed one are
        // the same object.
        presenter.setPickedImage(resource);
        CircleImageView profile_image = (CircleImageView) page.findCachedViewById(R.id.profile_image);
        Sdk27PropertiesKt.setImageBitmap(profile_image, resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {}
}
