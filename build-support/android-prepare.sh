#!/usr/bin/env bash
# Android build step for the Maven build (run by exec-maven-plugin in generate-sources).
#  1. unpacks every AAR that maven-dependency-plugin copied to BUILD/aars (copy-dependencies, includeTypes=aar)
#  2. extracts each AAR's classes.jar and libs/*.jar into BUILD/classes, so that javac, kotlinc and
#     surefire see the AAR classes (Maven itself never puts an AAR's classes on a class path)
#  3. rewrites library resources that aapt v1 cannot read (see sanitize below)
#  4. runs aapt v1: R.java for the app package and for every library package (--extra-packages),
#     and the binary resources APK that Robolectric loads
#  5. writes com/android/tools/test_config.properties (Robolectric's build-system API) into BUILD/test-classes
set -euo pipefail
BASEDIR=${1:?usage: android-prepare.sh BASEDIR BUILD_DIR APP_PACKAGE}
BUILD=${2:?usage: android-prepare.sh BASEDIR BUILD_DIR APP_PACKAGE}
APP_PKG=${3:?usage: android-prepare.sh BASEDIR BUILD_DIR APP_PACKAGE}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

AARS=$BUILD/aars
EXPLODED=$BUILD/aar-exploded
GEN=$BUILD/generated-sources/r
CLASSES=$BUILD/classes
APK=$BUILD/resources.ap_
TEST_CONFIG=$BUILD/test-classes/com/android/tools/test_config.properties

command -v "$AAPT" >/dev/null || { echo "android-prepare: '$AAPT' not found (apt-get install aapt)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prepare: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

rm -rf "$EXPLODED" "$GEN"
mkdir -p "$EXPLODED" "$GEN" "$CLASSES" "$(dirname "$TEST_CONFIG")"

# aapt v1 (platform 29 era) cannot read some things that newer AGP/aapt2 put into AAR resources.
sanitize() {
  local res=$1
  # resource directories for API 30+ (values-v31, color-v31 ...) reference framework resources
  # (e.g. @android:color/system_neutral1_1000) that the API-29 framework-res.apk does not have
  find "$res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
  find "$res" -type f -name '*.xml' -exec perl -pi -e '
    # <id name="x"/> in values files: aapt v1 only knows <item type="id" name="x"/>
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    # re-declaring a framework attr with a format inside a styleable ("Attribute android:alpha has already been defined")
    s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
    s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
    # forward references to ids declared later in the same file: aapt2 allows @id/, aapt v1 needs @+id/
    s{="\@id/}{="\@+id/}g;
    # fraction values in <dimen> ("Fraction types not allowed"): an untyped <item type="dimen"> accepts them
    s{<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>}{<item name="$1" type="dimen">$2</item>}g;
    # <string> with several non-positional %s ("Multiple substitutions specified in non-positional format"):
    # formatted="false" only silences that check (String.format at run time is unchanged)
    s{<string\s+name="([^"]+)"\s*>([^<]*)</string>}{ my ($n, $t) = ($1, $2);
      my $c = () = $t =~ /%(?!%|\d+\$)[-#+ 0,(]*\d*(?:\.\d+)?[a-zA-Z]/g;
      $c > 1 ? qq{<string name="$n" formatted="false">$t</string>} : qq{<string name="$n">$t</string>} }ge;
    # android:lStar is an API-31 attr (androidx.core >= 1.7 declares it in styleable ColorStateListItem and
    # color state lists use it): drop it; the R field androidx.core needs is aliased after aapt (see below)
    s/<attr\s+name="android:lStar"\s*\/>//g;
    s/\s+android:lStar="[^"]*"//g;
  ' {} +
  # <macro> resources (aapt2 only; material >= 1.9): inline every @macro/x reference, drop the definitions
  perl -e '
    use strict; use File::Find;
    my $res = shift; my (%m, @files);
    find(sub { push @files, $File::Find::name if /\.xml$/ }, $res);
    my $slurp = sub { open my $h, "<", $_[0] or die "$_[0]: $!"; local $/; my $t = <$h>; $t };
    for my $f (@files) { my $t = $slurp->($f); $m{$1} = $2 while $t =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}gs; }
    exit 0 unless %m;
    my $inline = sub { my $t = shift; $t =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge; $t };
    for (1 .. 5) { $m{$_} = $inline->($m{$_}) for keys %m; }   # macros referring to macros
    for my $f (@files) {
      my $t = $slurp->($f); my $o = $t;
      $t =~ s{\s*<macro\s+name="[^"]+"\s*>.*?</macro>}{}gs;
      $t = $inline->($t);
      next if $t eq $o;
      open my $w, ">", $f or die "$f: $!"; print $w $t; close $w;
    }' "$res"
}

unzip_classes() {  # unzip a jar into BUILD/classes
  local rc=0 err
  err=$(unzip -qqo "$1" -d "$CLASSES" 2>&1) || rc=$?
  # 1 = warning only (e.g. "zipfile is empty", as fresco's soloader classes.jar): not an error here
  [ "$rc" -le 1 ] || { echo "$err" >&2; echo "android-prepare: unzip $1 failed ($rc)" >&2; exit 1; }
}

res_args=()
packages=()
shopt -s nullglob
for aar in "$AARS"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$EXPLODED/$name
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip_classes "$jar"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    sanitize "$dir/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] || { echo "android-prepare: no package in $dir/AndroidManifest.xml" >&2; exit 1; }
    res_args+=(-S "$dir/res")
    [ "$pkg" = "$APP_PKG" ] || packages+=("$pkg")
  fi
done
# jar manifests/signatures/module descriptors of the extracted jars do not belong in target/classes
rm -rf "$CLASSES/META-INF/MANIFEST.MF" "$CLASSES"/META-INF/*.SF "$CLASSES"/META-INF/*.RSA "$CLASSES"/META-INF/*.DSA \
       "$CLASSES/module-info.class" "$CLASSES/META-INF/versions"
# the AAR copies are transient: copy-dependencies re-copies them on every build, so a changed
# dependency version never leaves a stale AAR behind
rm -rf "$AARS"

# the app's res/ also holds the resources of the SDK pieces in the tree, which read their own R
packages+=(com.payu.ui com.elvevio.threeds2.sdk)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
asset_args=()
[ -d "$BASEDIR/src/main/assets" ] && asset_args=(-A "$BASEDIR/src/main/assets")

# -S order = priority: the app's own res first, then the libraries. aapt's chatter goes to BUILD/aapt.log
if ! "$AAPT" package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -S "$BASEDIR/src/main/res" "${res_args[@]}" \
  "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  ${extra:+--extra-packages "$extra"} \
  -F "$APK" > "$BUILD/aapt.log" 2>&1; then
  cat "$BUILD/aapt.log" >&2
  echo "android-prepare: aapt failed (log: $BUILD/aapt.log)" >&2
  exit 1
fi

# androidx.core >= 1.7 (ColorStateListInflaterCompat) reads R.styleable.ColorStateListItem_android_lStar; the
# android:lStar entry was dropped above, so alias it to the index of the library's own lStar attr
find "$GEN" -name R.java -exec perl -pi -e \
  's{^(\s*)public static final int ColorStateListItem_lStar\s*=\s*(\d+);}{$&\n$1public static final int ColorStateListItem_android_lStar = $2;}' {} +

# Thin library R classes (THIN_LIBRARY_R=0 turns this off): --extra-packages makes aapt write the complete R (every
# id of every package) once per library package, ~3 MB of source each. The ids are identical, so each library
# R.<type> can simply extend the app's R.<type>: the JVM resolves getstatic androidx/core/R$id.foo through the
# superclass. This cuts javac time a lot. The app's R.<type> classes lose their 'final' for that.
if [ "${THIN_LIBRARY_R:-1}" = 1 ]; then
  app_r=$GEN/${APP_PKG//.//}/R.java
  perl -pi -e 's/^(\s*)public static final class (\w+) \{/$1public static class $2 {/' "$app_r"
  types=$(sed -n 's/^ *public static class \([A-Za-z_]*\) {.*/\1/p' "$app_r")
  for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
    {
      echo "/* thin R written by android-prepare.sh: ids live in $APP_PKG.R */"
      echo "package $pkg;"
      echo "public final class R {"
      for t in $types; do echo "    public static final class $t extends $APP_PKG.R.$t {}"; done
      echo "}"
    } > "$GEN/${pkg//.//}/R.java"
  done
fi

cat > "$TEST_CONFIG" <<PROPS
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS
echo "android-prepare: R for $APP_PKG + $(printf '%s\n' "${packages[@]}" | sort -u | wc -l) library packages, $APK"
