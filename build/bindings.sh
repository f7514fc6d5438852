# Writes the _ViewBinding of each class that has @BindView/@OnClick but no checked-in binding, by
# running butterknife-compiler over just those classes, and compiles them into target/classes.
set -e
cd "$(dirname "$0")/.."
t=$1; cp=$2
list=$t/bindings.txt; : > $list
for f in $(grep -rlE "@(BindView|OnClick)" src/main/java); do
  [ -f "${f%.java}_ViewBinding.java" ] || echo "$f" >> $list
done
out=$t/generated-sources/bindings; rm -rf $out; mkdir -p $out
X=(); for p in tree code util api; do X+=(-J--add-exports=jdk.compiler/com.sun.tools.javac.$p=ALL-UNNAMED); done
javac "${X[@]}" -nowarn -encoding UTF-8 -proc:only -processorpath "$(echo $t/butterknife/*.jar | tr ' ' ':')" \
  -processor butterknife.compiler.ButterKnifeProcessor -cp "$cp:$t/classes" -s $out @$list
javac -nowarn -encoding UTF-8 -source 8 -target 8 -proc:none -d $t/classes -cp "$cp:$t/classes" $(find $out -name '*.java')
