// Stand-in for the tutorial library: shows one Step, hands its button's clicks to the activity.
package com.hololo.tutorial.library;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StepFragment extends Fragment {
    public interface OnButtonClickedListener {
        void onButtonClicked(View view);
    }

    static StepFragment newInstance(Step step) {
        StepFragment fragment = new StepFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("step", step);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Step step = (Step) getArguments().getSerializable("step");
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(step.backgroundColor);
        for (String text : new String[]{step.title, step.content}) {
            TextView view = new TextView(inflater.getContext());
            view.setText(text);
            view.setTextColor(Color.WHITE);
            layout.addView(view);
        }
        ((TextView) layout.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(0, step.drawable, 0, 0);
        Button button = new Button(inflater.getContext());
        button.setText(step.buttonTitle);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof OnButtonClickedListener) {
                    ((OnButtonClickedListener) getActivity()).onButtonClicked(view);
                }
            }
        });
        layout.addView(button);
        return layout;
    }
}
