#!/usr/bin/env bash
# Builds against the Bukkit stand-in in stubs/, then tests.
set -e
cd "$(dirname "$0")"
rm -rf target plugins
javac -d target/classes $(find src/main/java stubs -name '*.java')
cp src/main/resources/* target/classes
(cd target/classes && jar cf ../BTprequest.jar io *.yml)

start() { java -cp target/classes org.bukkit.plugin.java.JavaPlugin 2>/dev/null; }
pass=0 fail=0
check() { [ "$2" = "$3" ] && pass=$((pass + 1)) || { fail=$((fail + 1)); echo "FAIL $1: $2"; }; }
check transcript "$(start < src/test/transcript.in)" "$(cat src/test/transcript.out)"
cfg=plugins/BTprequest/config.yml
check config "$(grep '#' $cfg)" "# Number of seconds a request remains active.
# Configuration version used during upgrade. Do not change."
sed -i 's/expire: 60/expire: -1/' $cfg
check expired "$(printf 'ann tprequest ann\nann tpaccept\n' | start)" "ann: ann asks to teleport to you.
ann: No pending request."
echo "$pass passed, $fail failed"
[ $fail = 0 ]
