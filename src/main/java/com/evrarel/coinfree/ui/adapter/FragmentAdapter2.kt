package com.evrarel.coinfree.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * FragmentAdapter for a caller that holds its pages in an ArrayList.
 */
class FragmentAdapter2(fm: FragmentManager, fragments: ArrayList<Fragment>) : FragmentAdapter(fm, fragments)
