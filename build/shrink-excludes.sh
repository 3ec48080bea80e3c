#!/usr/bin/env bash
# Takes off build-excludes.txt every file that now compiles: builds with the list emptied, puts back
# each file the compilers name in an error, and repeats until the build is green. The list only
# shrinks: a failing file that was not on it stops the run. Usage: build/shrink-excludes.sh
set -uo pipefail
cd "$(dirname "$0")/.."
cp build-excludes.txt target/excludes.old 2>/dev/null || { mkdir -p target && cp build-excludes.txt target/excludes.old; }
: > build-excludes.txt
failing() { # src paths of the files named in the log's errors (links in target/ point at them)
  { grep -aoE '/[^ :]*/generated-sources/(included|tree-generated)/[^:[ ]*\.(kt|java)' target/shrink.log
    grep -aoE "because '[A-Za-z0-9_.]+' could not be resolved" target/shrink.log | cut -d"'" -f2 | sort -u |
      while read -r x; do grep -RlE '@Inject' target/generated-sources/included | xargs grep -lw "$x"; done
  } | sort -u | while read -r f; do [ -L "$f" ] && readlink "$f" | sed "s#^$PWD/##"; done | sort -u
}
for goal in "initialize exec:exec@prepare kotlin:compile@compile" "compile"; do
  for _ in $(seq 1 15); do
    mvn -o $goal > target/shrink.log 2>&1 && break
    new=$(failing)
    [ -n "$new" ] || { echo "the build fails on something other than a source file: see target/shrink.log"; exit 1; }
    echo "$new" >> build-excludes.txt
  done
done
LC_ALL=C sort -u build-excludes.txt -o build-excludes.txt
grew=$(LC_ALL=C comm -13 <(LC_ALL=C sort -u target/excludes.old) build-excludes.txt)
[ -z "$grew" ] || { echo "these files were in the build and fail now:"; echo "$grew"; exit 1; }
echo "$(wc -l < target/excludes.old) -> $(wc -l < build-excludes.txt) files out of the build"
