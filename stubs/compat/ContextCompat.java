// Stand-in for AndroidX Core ContextCompat under its public name: the same helper as e0.k_2.
package compat;

import e0.k_2;

public class ContextCompat extends k_2 {
}
