setworldspawn 0 114 -2
