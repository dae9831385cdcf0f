# Clean step of a Makefile package, run in its folder.
make clean
