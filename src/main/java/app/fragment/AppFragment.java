package app.fragment;

import androidx.fragment.app.FragmentManager;

/**
 * Declares no members of its own; all behavior comes from FragmentManager.
 */
public final class AppFragment extends FragmentManager {
}
