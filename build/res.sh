# Unpacks the AARs (their classes go to target/classes), jetifies the one built on the old
# support library, and makes R.java and resources.ap_ from src/main/res and the AARs' res/ with aapt.
set -e
cd "$(dirname "$0")/.."
t=${1:-target}
out=$t/generated-sources/r; mkdir -p $out $t/classes
java -cp "$t/jetifier/*" build/Jetify.java $t/aar/recyclerview-swipe.aar $t/aar/recyclerview-swipe.aar
S=(); P=()
for f in $t/aar/*.aar; do
  d=${f%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qq -o "$d/classes.jar" -d $t/classes -x "META-INF/*"
  [ -d "$d/res" ] && S+=(-S "$d/res") && P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $out --extra-packages "$(IFS=:; echo "${P[*]}")" -F $t/resources.ap_
