/*
 * Builds its whole view in code, with no layout file: one ImageView filling the page, with its
 * picture read from the fragment's arguments.
 */
package app.ui.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * One guide page: a full-page image, the drawable id given in the "image_source" argument.
 */
public class GuideFragment extends Fragment {

    /**
     * The framework recreates fragments through this no-argument constructor, so the image id has
     * to travel in the arguments and not in a constructor.
     */
    public GuideFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bundle arguments = getArguments();
        // getInt answers 0 for a missing key, so a missing argument and an explicit 0 both leave
        // the image empty.
        if (arguments != null && arguments.getInt("image_source", 0) != 0) {
            imageView.setImageResource(arguments.getInt("image_source"));
        }
        return imageView;
    }
}
