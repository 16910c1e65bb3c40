/*
 * Shows a paywall screen. onCreateView looks up the views, and onViewCreated then creates a
 * billing client bound to the host activity, attaches click listeners to the decline, subscribe,
 * privacy and terms buttons, fills the terms text with the price and starts the button pulse.
 * Android's fragment lifecycle runs onCreate, then onCreateView, then onViewCreated, so
 * defaultPrice and the view fields are ready when onViewCreated reads them. The pulse hands its
 * next step to PulseRunnable on the main thread, and showToast shows a string resource as a long
 * toast only while an activity is attached.
 */
package app.subscription;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import org.gunmod.devinappmod.R;

/**
 * Fragment that handles the subscription flow with a paywall UI.
 */
public final class SubscribeFragment extends Fragment {
    public static final int DEFAULT_FLAG = 0x00000000;
    /**
     * Stays null if onViewCreated finds no host activity, because it is only assigned inside that
     * branch.
     */
    public BillingClient billingClient;
    public AppCompatImageButton declineButton;
    public AppCompatButton subscribeButton;
    public TextView fullTextView;

    // UI Elements
    public TextView titleView;
    public TextView messageView;
    public AppCompatImageButton privacyButton;
    public AppCompatImageButton tosButton;
    /**
     * Starts empty and is replaced in onCreate with the string resource that the terms and full
     * text format in.
     */
    public String defaultPrice = "";

    public SubscribeFragment() {
        // onCreateView below inflates this same layout itself, and the view it returns is the one
        // the fragment shows.
        mContentLayoutId = R.layout.fragment_subscribe;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Throws at once on a null view, before any field is touched.
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity activity = getActivity();
        // With no attached activity, no billing client or purchases listener is created, but the
        // buttons, text and pulse below are still set up.
        if (activity != null) {
            SubscribePurchasesListener purchasesListener = new SubscribePurchasesListener(this, activity);
            // Each time the view is created, a new client replaces the one held in billingClient.
            com.android.billingclient.api.a_2 client = new com.android.billingclient.api.a_2(null, true, activity, purchasesListener);
            billingClient = client;
            client.i(new BillingConnectionListener(activity, this));
        }

        // On clicking, declineButton.
        declineButton.setOnClickListener(new DeclineOrPrivacyClickListener(this, 0));

        // On clicking, subscribeButton.
        subscribeButton.setOnClickListener(new SubscribeOrTosClickListener(this, 0));

        // Set terms text
        titleView.setText(requireContext().getString(R.string.subscription_terms, defaultPrice));
        // Both strings take defaultPrice as their format argument, so the price from onCreate
        // appears in the title and in the full terms.
        fullTextView.setText(requireContext().getString(R.string.subscription_full, defaultPrice));

        // Set up button listeners
        privacyButton.setOnClickListener(new DeclineOrPrivacyClickListener(this, 1));
        // The same listener class also serves the subscribe button, and the instances are told
        // apart by 1 here against 0 there. privacyButton and tosButton come from unchecked
        // lookups, so a layout without them fails on these calls.
        tosButton.setOnClickListener(new SubscribeOrTosClickListener(this, 1));

        // Start pulsing the subscribe button
        startPulseAnimation(3000);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
        // defaultPrice is loaded here, before onViewCreated formats the terms with it. If it were read
        // earlier, the terms would show the "" initial value.
        defaultPrice = getString(R.string.subscription_default_price);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater,
                                   @Nullable ViewGroup viewGroup,
                                   @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Passing false attaches nothing to viewGroup, and the fragment framework adds the
        // returned root itself.
        View root = layoutInflater.inflate(R.layout.fragment_subscribe, viewGroup, false);
        View findViewById = root.findViewById(R.id.buttonDecline);
        // If the layout lacks this id, this throws with the quoted expression as its message,
        // instead of failing later in onViewCreated.
        Intrinsics.checkNotNullExpressionValue(findViewById, "root.findViewById(R.id.buttonDecline)");
        declineButton = (AppCompatImageButton) findViewById;
        View findViewById1 = root.findViewById(R.id.buttonSubscribe);
        Intrinsics.checkNotNullExpressionValue(findViewById1, "root.findViewById(R.id.buttonSubscribe)");
        subscribeButton = (AppCompatButton) findViewById1;
        View findViewById2 = root.findViewById(R.id.textViewFull);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "root.findViewById(R.id.textViewFull)");
        fullTextView = (TextView) findViewById2;
        
        // Initialize remaining UI elements
        titleView = root.findViewById(R.id.titleView);
        // These four lookups are not passed to checkNotNullExpressionValue. onViewCreated calls setText and setOnClickListener on the
        // views directly.
        messageView = root.findViewById(R.id.messageView);
        privacyButton = root.findViewById(R.id.privacyButton);
        tosButton = root.findViewById(R.id.tosButton);
        
        return root;
    }

    // Pulses the subscribe button
    public final void startPulseAnimation(int delayMillis) {
        // Avoid starting animation if delay is invalid
        if (delayMillis <= 0) return;

        // Animation parameters
        int duration = 1200;  // 1.2 seconds
        // The method needs subscribeButton from onCreateView, so it cannot run before that. For
        // example, a button 100 px wide reaches 113 px at full scale.
        float scaleFactor = 1.13f;  // Scale to 113%
        
        // Don't start animation if button is in GONE state
        if (subscribeButton.getVisibility() == View.GONE) return;
        
        // Create scale animations
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(subscribeButton, "scaleX", 1f, scaleFactor);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(subscribeButton, "scaleY", 1f, scaleFactor);
        scaleX.setDuration(duration);
        scaleY.setDuration(duration);
        
        AnimatorSet scaleUp = new AnimatorSet();
        scaleUp.play(scaleX).with(scaleY);
        
        // Create scale down animations
        ObjectAnimator scaleXBack = ObjectAnimator.ofFloat(subscribeButton, "scaleX", scaleFactor, 1f);
        ObjectAnimator scaleYBack = ObjectAnimator.ofFloat(subscribeButton, "scaleY", scaleFactor, 1f);
        scaleXBack.setDuration(duration);
        scaleYBack.setDuration(duration);
        
        AnimatorSet scaleDown = new AnimatorSet();
        // The button jumps to 113%, shrinks to 100% over 1200 ms, then grows back to 113% over
        // another 1200 ms, and it ends enlarged after 2400 ms.
        scaleDown.play(scaleXBack).with(scaleYBack).before(scaleUp);
        
        // Start the animations
        scaleDown.start();
        
        // Schedule the follow-up step on the main thread
        Handler handler = new Handler(Looper.getMainLooper());
        // The post delay is duration, not delayMillis. PulseRunnable therefore runs 1200 ms after
        // the start, as the shrink ends and the grow begins, and it receives delayMillis (3000
        // from onViewCreated) as an argument.
        handler.postDelayed(new PulseRunnable(this, delayMillis), (long) duration);
    }

    /**
     * Toast.makeText takes param as a string resource id, so it must name a string resource and
     * not hold literal text.
     */
    public final Unit showToast(int param) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // A detached fragment shows nothing and returns null, while a shown toast returns
            // Unit.INSTANCE.
            return null;
        }
        Toast.makeText(activity, param, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
