/*
 * Stand-in for the game's native engine, which receives the ad events sent by
 * com.torreno.ad.ZenInterstitialAdListener. It only prints each event as one
 * line through Java's System.out, e.g. "nativeBannerShow(channel, unit-a)".
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

#define LINE_CAP 2048	/* longer lines are truncated */

struct line {
	char s[LINE_CAP + 2];	/* text, room for the closing ')' and NUL */
	size_t n;
};

/* Appends formatted text; a line longer than LINE_CAP is cut there. */
static void add(struct line *l, const char *fmt, ...)
{
	va_list ap;
	int r;

	if (l->n >= LINE_CAP)
		return;
	va_start(ap, fmt);
	r = vsnprintf(l->s + l->n, LINE_CAP + 1 - l->n, fmt, ap);
	va_end(ap);
	if (r > 0)
		l->n += r;
	if (l->n > LINE_CAP)
		l->n = LINE_CAP;
}

static void add_str(JNIEnv *env, struct line *l, const char *sep, jstring str)
{
	const char *chars;

	if ((*env)->ExceptionCheck(env))
		return;
	if (str == NULL) {
		add(l, "%snull", sep);
		return;
	}
	chars = (*env)->GetStringUTFChars(env, str, NULL);
	if (chars == NULL)
		return;	/* OutOfMemoryError pending */
	add(l, "%s%s", sep, chars);
	(*env)->ReleaseStringUTFChars(env, str, chars);
}

static void add_ints(JNIEnv *env, struct line *l, const char *sep, jintArray arr)
{
	jsize i, count;
	jint v;

	if ((*env)->ExceptionCheck(env))
		return;
	if (arr == NULL) {
		add(l, "%snull", sep);
		return;
	}
	count = (*env)->GetArrayLength(env, arr);
	add(l, "%s[", sep);
	for (i = 0; i < count && l->n < LINE_CAP; i++) {
		(*env)->GetIntArrayRegion(env, arr, i, 1, &v);
		add(l, "%s%d", i ? ", " : "", (int)v);
	}
	add(l, "]");
}

/* Closes the line and prints it with System.out.println. */
static void emit(JNIEnv *env, struct line *l)
{
	jclass sys;
	jfieldID fid;
	jobject out;
	jmethodID println;
	jstring text;

	l->s[l->n++] = ')';
	l->s[l->n] = '\0';
	if ((*env)->ExceptionCheck(env))
		return;
	sys = (*env)->FindClass(env, "java/lang/System");
	if (sys == NULL)
		return;
	fid = (*env)->GetStaticFieldID(env, sys, "out", "Ljava/io/PrintStream;");
	out = fid ? (*env)->GetStaticObjectField(env, sys, fid) : NULL;
	if (out != NULL) {
		jclass ps = (*env)->GetObjectClass(env, out);

		println = (*env)->GetMethodID(env, ps, "println", "(Ljava/lang/String;)V");
		text = println ? (*env)->NewStringUTF(env, l->s) : NULL;
		if (text != NULL) {
			(*env)->CallVoidMethod(env, out, println, text);
			(*env)->DeleteLocalRef(env, text);
		}
		(*env)->DeleteLocalRef(env, ps);
		(*env)->DeleteLocalRef(env, out);
	}
	(*env)->DeleteLocalRef(env, sys);
}

#define FN(name) JNIEXPORT void JNICALL Java_com_torreno_ad_ZenInterstitialAdListener_##name
#define BEGIN(name) struct line l = { "", 0 }; (void)cls; add(&l, "%s(", #name)

/* (String, String) */
#define EVENT_SS(name) \
	FN(name)(JNIEnv *env, jclass cls, jstring a, jstring b) \
	{ BEGIN(name); add_str(env, &l, "", a); add_str(env, &l, ", ", b); emit(env, &l); }

/* (String, String, int) */
#define EVENT_SSI(name) \
	FN(name)(JNIEnv *env, jclass cls, jstring a, jstring b, jint c) \
	{ BEGIN(name); add_str(env, &l, "", a); add_str(env, &l, ", ", b); add(&l, ", %d", (int)c); emit(env, &l); }

EVENT_SS(nativeTryLoadAd)
EVENT_SSI(nativeLoadAdSucceeded)
EVENT_SS(nativeAdShowSucceed)
EVENT_SSI(nativeAdShow)
EVENT_SSI(nativeClickAd)
EVENT_SSI(nativeAdClosed)
EVENT_SS(nativeBannerClosed)
EVENT_SS(nativeBannerLoadSucceeded)
EVENT_SS(nativeBannerShow)
EVENT_SS(nativeBannerShowSucceeded)
EVENT_SS(nativeBannerClick)
EVENT_SSI(nativeBannerHide)
EVENT_SS(nativeBigBannerLoadSucceeded)
EVENT_SS(nativeBigBannerShow)
EVENT_SS(nativeBigBannerShowSucceeded)
EVENT_SS(nativeBigBannerClick)

FN(nativeLoadAdFailed)(JNIEnv *env, jclass cls, jstring channel, jstring id, jstring reason)
{
	BEGIN(nativeLoadAdFailed);
	add_str(env, &l, "", channel);
	add_str(env, &l, ", ", id);
	add_str(env, &l, ", ", reason);
	emit(env, &l);
}

FN(nativeShowAdFailed)(JNIEnv *env, jclass cls, jstring channel, jint runningNumber)
{
	BEGIN(nativeShowAdFailed);
	add_str(env, &l, "", channel);
	add(&l, ", %d", (int)runningNumber);
	emit(env, &l);
}

FN(nativeShowAdSucceeded)(JNIEnv *env, jclass cls, jstring channel, jint runningNumber,
		jstring unitId, jintArray prices)
{
	BEGIN(nativeShowAdSucceeded);
	add_str(env, &l, "", channel);
	add(&l, ", %d", (int)runningNumber);
	add_str(env, &l, ", ", unitId);
	add_ints(env, &l, ", ", prices);
	emit(env, &l);
}
