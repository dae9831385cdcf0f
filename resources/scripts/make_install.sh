# Install step of a Makefile package, run in its folder under fakeroot.
make $make_install_other_flags install "$dest_dir=$install_loc"
