/*
 * Screen class that adds nothing to the behaviour it inherits from ParentActivity.
 */
package com.zalnenor.ukuleletabs2;

import com.zalnenor.ukuleletabs2.util.ParentActivity;

public class FilterActivity extends ParentActivity{
}
