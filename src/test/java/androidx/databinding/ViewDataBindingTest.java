/*
 * Tests the ViewDataBinding base under Robolectric with a hand-written subclass. The test builds a
 * view tree, lets mapBindings fill the slot array from a tag and an id map, and checks that
 * setRootTag stores the binding on the root. With a resumed lifecycle owner, invalidateAll
 * schedules a pass on the main looper. executeBindings registers the LiveData, so a later setValue
 * causes a second pass.
 */
package androidx.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;

import com.utils.antivirustoolkit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data-binding stand-in: slot lookup by tag and id, and a LiveData change rebinding views. */
@RunWith(RobolectricTestRunner.class)
public class ViewDataBindingTest {

    /** A binding shaped like the app's: slot 1 by tag, slot 2 by id, one LiveData field. */
    static final class TextBinding extends ViewDataBinding {
        final TextView tagged;
        final TextView byId;
        /**
         * Set before invalidateAll. executeBindings reads it and registers it as local field 0.
         */
        MutableLiveData<String> text;
        /**
         * invalidateAll sets bit 1 and a LiveData change sets bit 2. hasPendingBindings reports
         * true while any bit is set.
         */
        long dirtyFlags;
        /**
         * Counts executeBindings runs, so the test can check that there is exactly one pass per
         * change.
         */
        int passes;

        TextBinding(View root, Object[] slots) {
            // The count of one local field covers the single LiveData that executeBindings
            // registers under id 0.
            super(null, root, 1);
            tagged = (TextView) slots[1];
            byId = (TextView) slots[2];
        }

        @Override public void invalidateAll() { dirtyFlags = 1; requestRebind(); }
        @Override public boolean hasPendingBindings() { return dirtyFlags != 0; }
        @Override public boolean setVariable(int variableId, Object value) { return false; }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            dirtyFlags |= 2;
            return true;
        }

        @Override
        public void executeBindings() {
            dirtyFlags = 0;
            passes++;
            // Registering on every pass keeps the observer on the current LiveData. This is what
            // sends a later setValue to onFieldChange.
            updateLiveDataRegistration(0, text);
            String value = text == null ? null : text.getValue();
            tagged.setText(value);
            // The second view shows the text's length, so "ab" gives "2".
            byId.setText(value == null ? null : value.length() + "");
        }
    }

    @Test
    public void mapsSlotsAndRebindsOnLiveDataChange() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        // The layout tag marks the root, which mapBindings puts in slot 0.
        root.setTag("layout/test_0");
        LinearLayout column = new LinearLayout(root.getContext());
        root.addView(column);
        TextView tagged = new TextView(root.getContext());
        // The tag binding_1 places this view in slot 1.
        tagged.setTag("binding_1");
        TextView byId = new TextView(root.getContext());
        byId.setId(R.id.dataBinding);
        column.addView(tagged);
        column.addView(byId);
        SparseIntArray ids = new SparseIntArray();
        // The id map sends R.id.dataBinding to slot 2.
        ids.put(R.id.dataBinding, 2);

        Object[] slots = ViewDataBinding.mapBindings(null, root, 3, null, ids);
        assertSame(root, slots[0]);
        assertSame(tagged, slots[1]);
        assertSame(byId, slots[2]);

        TextBinding binding = new TextBinding(root, slots);
        binding.setRootTag(root);
        assertSame(binding, root.getTag(R.id.dataBinding));

        LifecycleOwner owner = new LifecycleOwner() {
            // The owner starts as RESUMED, so LiveData observers are active at once.
            final LifecycleRegistry registry = new LifecycleRegistry(this);
            { registry.setCurrentState(Lifecycle.State.RESUMED); }
            @Override public Lifecycle getLifecycle() { return registry; }
        };
        binding.setLifecycleOwner(owner);
        binding.text = new MutableLiveData<>("ab");
        binding.invalidateAll();
        // Bindings run on the main looper, so the looper must be idled before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ab", tagged.getText().toString());
        assertEquals("2", byId.getText().toString());
        assertEquals(1, binding.passes);

        // The new value goes through onFieldChange to one more pass, and "abcd" gives "4".
        binding.text.setValue("abcd");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("abcd", tagged.getText().toString());
        assertEquals("4", byId.getText().toString());
        assertEquals(2, binding.passes);
    }
}
