/* Stand-in for library_mvvm (a private module of the app, not in the tree): its binding ids. */
package com.example.library_mvvm;

public class BR {
    public static final int _all = 0;
}
