/*
 * Binds the purchases banner layout to typed fields: two AppCompatButtons, two Guidelines, a
 * ViewPager2, and a set of image and text views, several of them in iv_ and tv_ pairs with the
 * same suffix. inflate builds the tree from fragment_purchases_banner and passes it to bind. bind
 * looks up all twenty-six required children in the order of their id names and throws on the first
 * one that is absent. Only when every lookup succeeds does bind cast the root and pass everything
 * to the private constructor, so an instance never holds a null view.
 */
package com.evnovio.babymonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evnovio.babymonitor.R;

public final class FragmentPurchasesBannerBinding implements ViewBinding {
    /**
     * This is the layout's top view, taken by casting the view given to bind and returned by
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Both purchase buttons are typed as AppCompatButton, so the views under these ids must be
     * that class or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatButton btnBuyMonth;

    @NonNull
    public final AppCompatButton btnBuyWeek;

    @NonNull
    public final TextView cancelAnytime;

    /**
     * Guidelines show no content, but they are still required children, and bind fails if either
     * is absent.
     */
    @NonNull
    public final Guideline guidelineBanner;

    @NonNull
    public final Guideline guidelineBannerDescription;

    @NonNull
    public final ImageView imageView;

    /**
     * Field names follow the ids: snake_case ids appear in camel case, as btn_buy_month does in
     * btnBuyMonth, while ids already in camel case, such as imageView9, keep their form.
     */
    @NonNull
    public final ImageView imageView9;

    @NonNull
    public final ImageView ivAdvice;

    @NonNull
    public final ImageView ivCloseBanner;

    @NonNull
    public final ImageView ivInfinity;

    @NonNull
    public final ImageView ivMemories;

    @NonNull
    public final ImageView ivNotification;

    @NonNull
    public final ImageView ivRecording;

    @NonNull
    public final ImageView ivSound;

    @NonNull
    public final TextView tvAdvice;

    @NonNull
    public final TextView tvContinueFree;

    @NonNull
    public final TextView tvGetBenefits;

    @NonNull
    public final TextView tvInfinity;

    @NonNull
    public final TextView tvMemories;

    @NonNull
    public final TextView tvNotification;

    @NonNull
    public final TextView tvPremium;

    @NonNull
    public final TextView tvPrivacyPolicy;

    @NonNull
    public final TextView tvRecording;

    @NonNull
    public final TextView tvSound;

    @NonNull
    public final TextView tvTermsOfUse;

    /**
     * The pager is the last field and the last view bind checks, so a missing vp_banner is
     * reported only after all twenty-five other lookups have passed.
     */
    @NonNull
    public final ViewPager2 vpBanner;

    /**
     * The parameter order matches the field order and the argument list in bind. With twenty-six
     * views of only a few types, swapping two TextView arguments would still compile but would
     * wire the wrong view to a field.
     */
    private FragmentPurchasesBannerBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnBuyMonth, @NonNull AppCompatButton btnBuyWeek,
            @NonNull TextView cancelAnytime, @NonNull Guideline guidelineBanner,
            @NonNull Guideline guidelineBannerDescription, @NonNull ImageView imageView,
            @NonNull ImageView imageView9, @NonNull ImageView ivAdvice,
            @NonNull ImageView ivCloseBanner, @NonNull ImageView ivInfinity,
            @NonNull ImageView ivMemories, @NonNull ImageView ivNotification,
            @NonNull ImageView ivRecording, @NonNull ImageView ivSound, @NonNull TextView tvAdvice,
            @NonNull TextView tvContinueFree, @NonNull TextView tvGetBenefits,
            @NonNull TextView tvInfinity, @NonNull TextView tvMemories,
            @NonNull TextView tvNotification, @NonNull TextView tvPremium,
            @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvRecording,
            @NonNull TextView tvSound, @NonNull TextView tvTermsOfUse,
            @NonNull ViewPager2 vpBanner) {
        this.rootView = rootView;
        this.btnBuyMonth = btnBuyMonth;
        this.btnBuyWeek = btnBuyWeek;
        this.cancelAnytime = cancelAnytime;
        this.guidelineBanner = guidelineBanner;
        this.guidelineBannerDescription = guidelineBannerDescription;
        this.imageView = imageView;
        this.imageView9 = imageView9;
        this.ivAdvice = ivAdvice;
        this.ivCloseBanner = ivCloseBanner;
        this.ivInfinity = ivInfinity;
        this.ivMemories = ivMemories;
        this.ivNotification = ivNotification;
        this.ivRecording = ivRecording;
        this.ivSound = ivSound;
        this.tvAdvice = tvAdvice;
        this.tvContinueFree = tvContinueFree;
        this.tvGetBenefits = tvGetBenefits;
        this.tvInfinity = tvInfinity;
        this.tvMemories = tvMemories;
        this.tvNotification = tvNotification;
        this.tvPremium = tvPremium;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvRecording = tvRecording;
        this.tvSound = tvSound;
        this.tvTermsOfUse = tvTermsOfUse;
        this.vpBanner = vpBanner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPurchasesBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload gives a detached tree with no parent layout params. The caller decides
        // where getRoot is added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPurchasesBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view itself. The root is added to parent only when
        // attachToParent is true, and that call needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_purchases_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPurchasesBannerBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error message.
        int id;
        // id is reassigned before each search and left unchanged on a break, so the message always
        // names the first view in this order that is missing.
        missingId: {
            id = R.id.btn_buy_month;
            AppCompatButton btnBuyMonth = ViewBindings.findChildViewById(rootView, id);
            if (btnBuyMonth == null) {
                break missingId;
            }

            id = R.id.btn_buy_week;
            AppCompatButton btnBuyWeek = ViewBindings.findChildViewById(rootView, id);
            if (btnBuyWeek == null) {
                break missingId;
            }

            id = R.id.cancel_anytime;
            TextView cancelAnytime = ViewBindings.findChildViewById(rootView, id);
            if (cancelAnytime == null) {
                break missingId;
            }

            id = R.id.guideline_banner;
            Guideline guidelineBanner = ViewBindings.findChildViewById(rootView, id);
            if (guidelineBanner == null) {
                break missingId;
            }

            id = R.id.guideline_banner_description;
            Guideline guidelineBannerDescription = ViewBindings.findChildViewById(rootView, id);
            if (guidelineBannerDescription == null) {
                break missingId;
            }

            // imageView and imageView9 are separate required ids. If imageView is found and
            // imageView9 is not, the block breaks on the next check, and the message names
            // imageView9.
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.imageView9;
            ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
            if (imageView9 == null) {
                break missingId;
            }

            id = R.id.iv_advice;
            ImageView ivAdvice = ViewBindings.findChildViewById(rootView, id);
            if (ivAdvice == null) {
                break missingId;
            }

            id = R.id.iv_close_banner;
            ImageView ivCloseBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseBanner == null) {
                break missingId;
            }

            id = R.id.iv_infinity;
            ImageView ivInfinity = ViewBindings.findChildViewById(rootView, id);
            if (ivInfinity == null) {
                break missingId;
            }

            id = R.id.iv_memories;
            ImageView ivMemories = ViewBindings.findChildViewById(rootView, id);
            if (ivMemories == null) {
                break missingId;
            }

            id = R.id.iv_notification;
            ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
            if (ivNotification == null) {
                break missingId;
            }

            id = R.id.iv_recording;
            ImageView ivRecording = ViewBindings.findChildViewById(rootView, id);
            if (ivRecording == null) {
                break missingId;
            }

            id = R.id.iv_sound;
            ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
            if (ivSound == null) {
                break missingId;
            }

            // The text views are checked from here on. A missing icon above stops the block before
            // any of them are looked up, so each call reports at most one missing id.
            id = R.id.tv_advice;
            TextView tvAdvice = ViewBindings.findChildViewById(rootView, id);
            if (tvAdvice == null) {
                break missingId;
            }

            id = R.id.tv_continue_free;
            TextView tvContinueFree = ViewBindings.findChildViewById(rootView, id);
            if (tvContinueFree == null) {
                break missingId;
            }

            id = R.id.tv_get_benefits;
            TextView tvGetBenefits = ViewBindings.findChildViewById(rootView, id);
            if (tvGetBenefits == null) {
                break missingId;
            }

            id = R.id.tv_infinity;
            TextView tvInfinity = ViewBindings.findChildViewById(rootView, id);
            if (tvInfinity == null) {
                break missingId;
            }

            id = R.id.tv_memories;
            TextView tvMemories = ViewBindings.findChildViewById(rootView, id);
            if (tvMemories == null) {
                break missingId;
            }

            id = R.id.tv_notification;
            TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
            if (tvNotification == null) {
                break missingId;
            }

            id = R.id.tv_premium;
            TextView tvPremium = ViewBindings.findChildViewById(rootView, id);
            if (tvPremium == null) {
                break missingId;
            }

            id = R.id.tv_privacy_policy;
            TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tv_recording;
            TextView tvRecording = ViewBindings.findChildViewById(rootView, id);
            if (tvRecording == null) {
                break missingId;
            }

            id = R.id.tv_sound;
            TextView tvSound = ViewBindings.findChildViewById(rootView, id);
            if (tvSound == null) {
                break missingId;
            }

            id = R.id.tv_terms_of_use;
            TextView tvTermsOfUse = ViewBindings.findChildViewById(rootView, id);
            if (tvTermsOfUse == null) {
                break missingId;
            }

            // The pager is fetched through the same typed lookup, so a view of another class under
            // vp_banner fails with ClassCastException, not the missing-view message.
            id = R.id.vp_banner;
            ViewPager2 vpBanner = ViewBindings.findChildViewById(rootView, id);
            if (vpBanner == null) {
                break missingId;
            }

            // The root is cast only after all twenty-six children are found. A root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new FragmentPurchasesBannerBinding((ConstraintLayout) rootView, btnBuyMonth,
                    btnBuyWeek, cancelAnytime, guidelineBanner, guidelineBannerDescription,
                    imageView, imageView9, ivAdvice, ivCloseBanner, ivInfinity, ivMemories,
                    ivNotification, ivRecording, ivSound, tvAdvice, tvContinueFree, tvGetBenefits,
                    tvInfinity, tvMemories, tvNotification, tvPremium, tvPrivacyPolicy, tvRecording,
                    tvSound, tvTermsOfUse, vpBanner);
        }
        // The name put into the message ends in id/ and the view's name, for example id/vp_banner
        // when the last check fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
