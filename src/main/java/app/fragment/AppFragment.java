package app.fragment;

import androidx.fragment.app.s_2;

/**
 * Declares no members of its own; all behavior comes from s_2.
 */
public final class AppFragment extends s_2 {
}
