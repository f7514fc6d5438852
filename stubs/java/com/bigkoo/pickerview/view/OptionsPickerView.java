/*
 * Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), written from the app's calls:
 * a picker of up to three wheels of options. With setPicker the second and third lists depend on
 * the items picked before them; with setNPicker the wheels are independent. Wheels without a list
 * are hidden and report index 0.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final List<WheelView> wheels;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        // Only the labels and cyclic flags are read from the options here; the text sizes,
        // colours, divider and other look settings that the library applies to its wheels are
        // ignored.
        wheels = initViews(3, new String[]{"options1", "options2", "options3"});
        String[] labels = {options.label1, options.label2, options.label3};
        boolean[] cyclic = {options.cyclic1, options.cyclic2, options.cyclic3};
        for (int i = 0; i < 3; i++) {
            wheels.get(i).setLabel(labels[i]);
            wheels.get(i).setCyclic(cyclic[i]);
        }
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /** Linked lists: options2Items.get(i) follows item i of the first wheel, and so on. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheels.get(0).setAdapter(new ArrayWheelAdapter<>(options1Items));
        // The first wheel always starts at item 0, unlike the library, which restores the
        // selection set through the builder's setSelectOptions after setPicker; this stub never
        // reads that selection.
        wheels.get(0).setCurrentItem(0);
        wheels.get(1).setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheels.get(2).setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        wheels.get(0).setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                linkSecond();
            }
        });
        wheels.get(1).setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                linkThird();
            }
        });
        wheels.get(2).setOnItemSelectedListener(null);
        linkSecond();
    }

    private void linkSecond() {
        if (options2Items != null) {
            int index = wheels.get(0).getCurrentItem();
            setLinkedItems(wheels.get(1), index < options2Items.size() ? options2Items.get(index) : null);
        }
        linkThird();
    }

    private void linkThird() {
        if (options3Items != null) {
            int index1 = wheels.get(0).getCurrentItem();
            int index2 = wheels.get(1).getCurrentItem();
            List<List<T>> second = index1 < options3Items.size() ? options3Items.get(index1) : null;
            setLinkedItems(wheels.get(2), second != null && index2 < second.size() ? second.get(index2) : null);
        }
    }

    private void setLinkedItems(WheelView wheel, List<T> items) {
        int current = wheel.getCurrentItem();
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        wheel.setCurrentItem(items == null ? 0 : Math.min(current, Math.max(0, items.size() - 1)));
    }

    /** Independent lists, one per wheel; a null list hides its wheel. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        this.options2Items = null;
        this.options3Items = null;
        List<T>[] lists = new List[]{options1Items, options2Items, options3Items};
        for (int i = 0; i < 3; i++) {
            WheelView wheel = wheels.get(i);
            wheel.setOnItemSelectedListener(null);
            wheel.setAdapter(new ArrayWheelAdapter<>(lists[i]));
            // Each wheel restarts at index 0 here too, rather than at the builder's selected
            // options as in the library.
            wheel.setCurrentItem(0);
            wheel.setVisibility(lists[i] == null ? View.GONE : View.VISIBLE);
        }
    }

    /** Hands the picked indexes to the OnOptionsSelectListener. */
    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(indexOf(0), indexOf(1), indexOf(2), clickView);
        }
    }

    private int indexOf(int wheel) {
        WheelView view = wheels.get(wheel);
        return view.getVisibility() == View.GONE ? 0 : view.getCurrentItem();
    }
}
