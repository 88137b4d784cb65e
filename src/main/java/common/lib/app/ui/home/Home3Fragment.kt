package common.lib.app.ui.home

import androidx.fragment.app.Fragment

/** Tab 3 of MainActivity: a plain fragment; the tab's float button is hidden (MainActivity). */
class Home3Fragment : Fragment()
