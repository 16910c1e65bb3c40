/*
 * Shows one step of a multi-stage mod walkthrough. newInstance packs a Mod's fields and a stage
 * number into the arguments, and onCreate rebuilds the Mod from them. onCreateView inflates the
 * layout and binds the image, text and button views. onViewCreated then loads the image with
 * Glide, picks the step text, wires the next button and requests ads. It relies on the lifecycle
 * order onCreate, onCreateView, onViewCreated, because the last reads mod and the three views that
 * the first two set.
 */
package app.mod.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.net.URI;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ads.InterstitialCallback;
import model.Mod;
import prefs.DefaultPreferences;
import util.ThreadCheck;

import org.gunmod.devinappmod.R;
import org.gunsmod.devinappmod.EmptyActivity;

public final class ModDetailFragment extends Fragment {

  /**
   * Shared factory holder; its constructor does not read the marker argument, and null is passed.
   */
  public static final Companion companion = new Companion(null);

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      super();
    }

    /**
     * Stores title, text, image, the download URI as a string and the stage under the "arg ..."
     * keys that onCreate reads back; mod.download must be non-null because toString is called on
     * it.
     */
    public final Fragment newInstance(Mod mod, int stage) {
      Intrinsics.checkNotNullParameter(mod, "mod");
      Fragment fragment = new ModDetailFragment();
      Bundle args = new Bundle();
      args.putString("arg title", mod.title);
      args.putString("arg text", mod.text);
      args.putString("arg image", mod.image);
      args.putString("arg mod", mod.download.toString());
      args.putInt("arg final int", stage);
      fragment.setArguments(args);
      return fragment;
    }
  }

  /**
   * Step index taken from the arguments: 0 to 4 pick fixed instruction strings, 5 also relabels
   * the button, and any other value shows the mod text.
   */
  public int stage;

  /**
   * Rebuilt from the arguments in onCreate; onViewCreated throws if it is still null.
   */
  public Mod mod;

  /**
   * Bound in onCreateView; onViewCreated throws if any of the three is still null.
   */
  public AppCompatImageView imageView;
  public TextView textView;
  public AppCompatButton nextButton;

  public ModDetailFragment() {
    mContentLayoutId = R.layout.fragment_mod;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String title;
    String text;
    String image;
    String local;
    // Each missing argument falls back to "", so the rebuilt Mod never holds null strings.
    if (mArguments == null || (title = mArguments.getString("arg title", "")) == null) {
      title = "";
    }
    if (mArguments == null || (text = mArguments.getString("arg text", "")) == null) {
      text = "";
    }
    if (mArguments == null || (image = mArguments.getString("arg image", "")) == null) {
      image = "";
    }
    if (mArguments == null || (local = mArguments.getString("arg mod", "")) == null) {
      local = "";
    }
    // URI.create throws IllegalArgumentException on a malformed string, so a bad "arg mod" value
    // fails here.
    URI download = URI.create(local);
    Intrinsics.checkNotNullExpressionValue(download, "create(download)");
    mod = new Mod(title, text, image, download);
    // getInt returns 0 when the key is absent, so a missing stage behaves like stage 0.
    stage = mArguments == null ? 0 : mArguments.getInt("arg final int");
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");

    Context context = getContext();
    Objects.requireNonNull(context,
        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
    RequestManagerRetriever retriever = Glide.get(context).requestManagerRetriever;
    Objects.requireNonNull(retriever);
    Objects.requireNonNull(getContext(),
        "You cannot start a load on a fragment before it is attached or after it is destroyed");
    RequestManager requestManager;
    // Off the main thread the request manager is bound to the application context, so the load
    // does not follow this fragment's lifecycle; on the main thread it is scoped to this fragment
    // through its child FragmentManager.
    if (ThreadCheck.isOnBackgroundThread()) {
      requestManager = retriever.get(getContext().getApplicationContext());
    } else {
      if (getActivity() != null) {
        retriever.frameWaiter.registerSelf(getActivity());
      }
      FragmentManager childFragmentManager = getChildFragmentManager();
      Context fragmentContext = getContext();
      View fragmentView = mView;
      // whether this fragment's view is currently shown
      boolean visible = mHost != null && mAdded && !mHidden && fragmentView != null
          && fragmentView.getWindowToken() != null && fragmentView.getVisibility() == View.VISIBLE;
      // The visibility flag from the check above is passed with the fragment so the returned
      // manager is tied to this fragment.
      requestManager = retriever.supportFragmentGet(fragmentContext, childFragmentManager, this, visible);
    }

    Mod currentMod = this.mod;
    if (currentMod == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mod");
      throw null;
    }
    String image = currentMod.image;
    Objects.requireNonNull(requestManager);
    // Builds a Drawable request for the image string; a failed load shows the platform
    // stat_notify_error icon, and AUTOMATIC lets Glide choose disk caching per source.
    RequestBuilder<Drawable> requestBuilder = new RequestBuilder<>(
        requestManager.glide, requestManager, Drawable.class, requestManager.context)
    .load(image)
    .error(android.R.drawable.stat_notify_error)
    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    // into() starts the load into the bound image view.
    AppCompatImageView imageViewRef = imageView;
    if(imageViewRef == null) Intrinsics.throwUninitializedPropertyAccessException("imageView");
    else requestBuilder.into(imageViewRef);

    TextView stageText = textView;
    if (stageText == null) {
      Intrinsics.throwUninitializedPropertyAccessException("textView");
      throw null;
    }
    // Stage 3 shows install3, while stages such as 5, 7 or -1 fall through to the mod's own text.
    int currentStage = stage;
    if(currentStage == 0) stageText.setText(getString(R.string.install_prepare));
    else if(currentStage == 1) stageText.setText(getString(R.string.install1));
    else if(currentStage == 2) stageText.setText(getString(R.string.install2));
    else if(currentStage == 3) stageText.setText(getString(R.string.install3));
    else if(currentStage == 4) stageText.setText(getString(R.string.install4));
    else {
      Mod shownMod = this.mod;
      if (shownMod == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mod");
        throw null;
      }
      stageText.setText(shownMod.text);
    }

    Button button = nextButton;
    if(button == null) Intrinsics.throwUninitializedPropertyAccessException("nextButton");
    else button.setOnClickListener(new NextClickListener(this));
    // Stage 5 keeps the same click listener and only changes the label to the download string.
    if (stage == 5) {
      Button downloadButton = nextButton;
      if (downloadButton == null) {
        Intrinsics.throwUninitializedPropertyAccessException("nextButton");
        throw null;
      }
      downloadButton.setText(getString(R.string.button_download));
    }
    
    Context viewContext = view.getContext();
    Intrinsics.checkNotNullExpressionValue(viewContext, "view.context");
    // When the "subRep" preference is false or absent, a banner ad loads into adView; even stages
    // also load an interstitial, so stage 4 gets both and stage 5 only the banner.
    boolean pro = DefaultPreferences.get(viewContext.getApplicationContext()).getBoolean("subRep", false);
    if(!pro) {
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        ((AdView) view.findViewById(R.id.adView)).loadAd(adRequest);
        
        if(stage % 2 == 0){
            FragmentActivity activity = requireActivity();

            Context applicationContext = activity.getApplicationContext();
            // The same preference is read again through the activity's application context before
            // the interstitial path runs.
            boolean pro2 = DefaultPreferences.get(applicationContext).getBoolean("subRep", false);
            if(!pro2) {
                // EmptyActivity is launched only while its static instance is null.
                if(EmptyActivity.instance == null) activity.startActivity(new Intent(activity, EmptyActivity.class));
                
                Context context2 = activity.getApplicationContext();
                String string = activity.getString(R.string.ad_mob_int);
                AdRequest build = new AdRequest(new AdRequest.Builder());
                // The load is asynchronous; InterstitialCallback receives the activity to handle
                // the result.
                InterstitialAd.load(context2, string, build, new InterstitialCallback(activity));
            }
        }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // attachToRoot is false, so the fragment machinery adds the view to the container.
    View view = inflater.inflate(R.layout.fragment_mod, container, false);
    // Each lookup is checked for null before the cast, so a layout without these ids fails here.
    View viewById = view.findViewById(R.id.imageView);
    Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.imageView)");
    imageView = (AppCompatImageView) viewById;

    View viewById2 = view.findViewById(R.id.textView);
    Intrinsics.checkNotNullExpressionValue(viewById2, "view.findViewById(R.id.textView)");
    textView = (TextView) viewById2;

    View viewById3 = view.findViewById(R.id.buttonNext);
    Intrinsics.checkNotNullExpressionValue(viewById3, "view.findViewById(R.id.buttonNext)");
    nextButton = (AppCompatButton) viewById3;

    return view;
  }
}
