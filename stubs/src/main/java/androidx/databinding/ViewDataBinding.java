// Stand-in for the androidx.databinding runtime (not served by Maven Central), written from the
// app's callers (the app's mapper and the bindings in app.ui.binding).
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.utils.antivirustoolkit.R;

/**
 * Base of every binding. Subclasses keep dirty flags; requestRebind schedules one pass on the main
 * thread that runs executeBindings if hasPendingBindings. Members the app's mapper calls from its
 * own package are public.
 */
public abstract class ViewDataBinding {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View root;

    /** One slot per LiveData the subclass registers with updateLiveDataRegistration. */
    private final LiveDataListener[] liveDataListeners;

    private LifecycleOwner lifecycleOwner;

    /** The binding that includes this one; it runs this binding's passes. */
    private ViewDataBinding containingBinding;

    private boolean rebindPending;

    /** Set while a LiveData is being observed, which may deliver its value at once. */
    private boolean registeringLiveData;

    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                rebindPending = false;
            }
            executePendingBindings();
        }
    };

    public ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.liveDataListeners = new LiveDataListener[localFieldCount];
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    /**
     * Called when the LiveData registered under localFieldId changes; true means a rebind is due.
     */
    public abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public abstract void executeBindings();

    public View getRoot() {
        return root;
    }

    /** Stores this binding on its root view. */
    public void setRootTag(View view) {
        view.setTag(R.id.dataBinding, this);
    }

    /** Makes child (an included layout's binding) rebind as part of this binding's passes. */
    public void setContainedBinding(ViewDataBinding child) {
        if (child != null) {
            child.containingBinding = this;
        }
    }

    public void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (rebindPending) {
                return;
            }
            rebindPending = true;
        }
        MAIN.post(rebindRunnable);
    }

    public void executePendingBindings() {
        if (containingBinding != null) {
            containingBinding.executePendingBindings();
        } else if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Runs an included binding's pending pass from its container's executeBindings. */
    public static void executeBindingsOn(ViewDataBinding other) {
        if (other.hasPendingBindings()) {
            other.executeBindings();
        }
    }

    /**
     * Called by the setters after a variable changed. No property callbacks are registered in this
     * app, so there is nobody to tell.
     */
    public void notifyPropertyChanged(int fieldId) {
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** LiveData registered by the bindings are observed only while an owner is set. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (this.lifecycleOwner == lifecycleOwner) {
            return;
        }
        this.lifecycleOwner = lifecycleOwner;
        for (LiveDataListener listener : liveDataListeners) {
            if (listener != null) {
                listener.data.removeObserver(listener);
                observe(listener);
            }
        }
    }

    /**
     * Watches data as local field localFieldId, replacing what was there; a change calls
     * onFieldChange and, if it asks for it, requestRebind. Returns true if the registration
     * changed.
     */
    public boolean updateLiveDataRegistration(int localFieldId, LiveData<?> data) {
        LiveDataListener old = liveDataListeners[localFieldId];
        if (old != null && old.data == data) {
            return false;
        }
        if (old != null) {
            old.data.removeObserver(old);
            liveDataListeners[localFieldId] = null;
        }
        if (data == null) {
            return old != null;
        }
        LiveDataListener listener = new LiveDataListener(localFieldId, data);
        liveDataListeners[localFieldId] = listener;
        observe(listener);
        return true;
    }

    private void observe(LiveDataListener listener) {
        if (lifecycleOwner == null) {
            return;
        }
        registeringLiveData = true;
        try {
            listener.data.observe(lifecycleOwner, listener);
        } finally {
            registeringLiveData = false;
        }
    }

    private class LiveDataListener implements Observer<Object> {
        final int localFieldId;
        final LiveData<?> data;

        LiveDataListener(int localFieldId, LiveData<?> data) {
            this.localFieldId = localFieldId;
            this.data = data;
        }

        @Override
        public void onChanged(Object value) {
            // A value delivered while registering was read by the pass that registered it.
            if (registeringLiveData) {
                return;
            }
            if (onFieldChange(localFieldId, data, 0)) {
                requestRebind();
            }
        }
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    public static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    /**
     * Finds a layout's views: slot 0 is root, a view tagged "binding_N" goes to slot N, and a view
     * whose id is a key of viewsWithIds goes to that slot if it is still empty. Where includes
     * lists layouts for slot P, the direct children of slot P's view tagged "layout/NAME_0" are
     * bound with their own mapper case, in document order, into the listed slots and not searched.
     * Views already holding a binding are skipped.
     */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapChildren(bindingComponent, root, 0, bindings, includes, viewsWithIds);
        return bindings;
    }

    private static void mapChildren(DataBindingComponent bindingComponent, View view, int slot,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        // Index of the next entry of includes to match for this view's children.
        int nextInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getTag(R.id.dataBinding) instanceof ViewDataBinding) {
                continue;
            }
            Object tag = child.getTag();
            if (slot >= 0 && includes != null && includes.layouts[slot] != null
                    && tag instanceof String && ((String) tag).startsWith("layout/")) {
                String[] layouts = includes.layouts[slot];
                int k = nextInclude;
                while (k < layouts.length && !tag.equals("layout/" + layouts[k] + "_0")) {
                    k++;
                }
                if (k < layouts.length) {
                    nextInclude = k + 1;
                    bindings[includes.indexes[slot][k]] = DataBindingUtil.bind(bindingComponent,
                            child, includes.layoutIds[slot][k]);
                    continue;
                }
            }
            int childSlot = -1;
            if (tag instanceof String && ((String) tag).startsWith("binding_")) {
                childSlot = Integer.parseInt(((String) tag).substring("binding_".length()));
            } else if (viewsWithIds != null && child.getId() != View.NO_ID) {
                childSlot = viewsWithIds.get(child.getId(), -1);
            }
            if (childSlot >= 0 && bindings[childSlot] == null) {
                bindings[childSlot] = child;
            }
            mapChildren(bindingComponent, child, childSlot, bindings, includes, viewsWithIds);
        }
    }

    /**
     * Which layouts are included under which slot: setIncludes(P, names, indexes, layoutIds) binds
     * the k-th child tagged "layout/names[k]_0" of slot P's view into slot indexes[k].
     */
    public static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
