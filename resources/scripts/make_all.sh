# Compile step of a Makefile package, run in its folder.
make $make_other_flags $default_make_target
