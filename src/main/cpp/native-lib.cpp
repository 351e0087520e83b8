// The app's native library, which MainActivity loads at start. The Java code declares no native
// methods, so it holds nothing.
