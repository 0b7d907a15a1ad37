package library;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.rennetec.launcherapp21.launcher.R;

import panels.DockFragment;

/** The panel a swipe down opens: the app library with a search box that filters it. */
public class FolderFragment extends DockFragment {
    @Override
    protected int layout() {
        return R.layout.fragment_folder_panel;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLibraryFragment library = view.findViewById(R.id.appLibrary);
        ((EditText) view.findViewById(R.id.searchInput)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                library.setQuery(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
