package ar.com.tellavia.leyes;

public final class BuildConfig {
}
