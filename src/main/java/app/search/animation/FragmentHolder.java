/*
 * Mutable box holding one Fragment reference that can be replaced later.
 */
package app.search.animation;

import androidx.fragment.app.Fragment;

public class FragmentHolder {

    public Fragment fragment;

    public FragmentHolder(Fragment fragment) {
        this.fragment = fragment;
    }
}
