package com.gallaza.gallazaSdk.api.models

import androidx.fragment.app.Fragment

/** What the integrating app answers when the flow finishes: a screen of its own to show while it waits. */
sealed class CustomWaitingFragment {
    class FragmentProvided(val fragment: Fragment) : CustomWaitingFragment()
}
