/*
 * Abstract base for the recommendation screen. It holds the screen's buttons, lists, text and
 * image views, a RecommendationView and an included ToolbarBinding, and stores the current
 * ScanType2 in mIssues. It reserves one observable slot and leaves setIssues to a subclass, while
 * getIssues returns whatever value was last stored.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.utils.antivirustoolkit.ui.recommendation.RecommendationView;

import app.scan.ScanType2;

public abstract class RecommendationScreenBinding extends androidx.databinding.ViewDataBinding {
    public final ToolbarBinding innerBinding;
    public final com.google.android.material.button.MaterialButton actionButton;
    public final androidx.appcompat.widget.AppCompatButton confirmButton;
    public final androidx.appcompat.widget.AppCompatImageButton closeButton;
    public final android.widget.TextView descriptionView;
    public final android.widget.ImageView iconView;
    public final androidx.recyclerview.widget.RecyclerView listView;
    public final RecommendationView recommendationView;
    public final androidx.recyclerview.widget.RecyclerView secondaryList;
    public final android.widget.TextView titleView;
    public final android.widget.ImageView imageView;
    public ScanType2 mIssues;

    /**
     * The argument order differs from the field order above, and several arguments share a type
     * (two RecyclerViews, two ImageViews, two TextViews). Swapped arguments therefore still
     * compile, so match each one by name.
     */
    public RecommendationScreenBinding(DataBindingComponent component, View view
        , android.widget.ImageView iconView
        , com.google.android.material.button.MaterialButton actionButton
        , androidx.recyclerview.widget.RecyclerView listView
        , androidx.recyclerview.widget.RecyclerView secondaryList
        , android.widget.TextView descriptionView
        , androidx.appcompat.widget.AppCompatButton confirmButton
        , RecommendationView recommendationView
        , android.widget.ImageView imageView
        , androidx.appcompat.widget.AppCompatImageButton closeButton
        , android.widget.TextView titleView
        , ToolbarBinding innerBinding
    ) {
        // One observable slot is requested, though this class registers nothing in it itself.
        super((Object) component, view, 1);
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.listView = listView;
        this.secondaryList = secondaryList;
        this.descriptionView = descriptionView;
        this.confirmButton = confirmButton;
        this.recommendationView = recommendationView;
        this.imageView = imageView;
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.innerBinding = innerBinding;
    }
    public abstract void setIssues(ScanType2 issues);

    public ScanType2 getIssues() {
        // Returns null until a subclass stores a value.
        return mIssues;
    }

}
