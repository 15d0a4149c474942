#!/bin/bash
# Builds the app on Capacitor (npm) and AndroidX (Maven), then runs its Robolectric test.
set -e
S=$PWD/src
rm -rf build && mkdir build && cd build
tar xzf $(npm pack @capacitor/android@7.0.1)
C=$PWD/package/capacitor/src/main
echo "<project><modelVersion>4.0.0</modelVersion><groupId>b</groupId><artifactId>b</artifactId><version>1</version><dependencies>$(printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' $(tr : ' ' <<<'androidx.appcompat:appcompat:1.4.2:aar androidx.coordinatorlayout:coordinatorlayout:1.2.0:aar androidx.webkit:webkit:1.12.1:aar org.apache.cordova:framework:10.1.1:aar org.robolectric:android-all:14-robolectric-10818077:jar org.robolectric:robolectric:4.18.1:jar junit:junit:4.13.2:jar org.mockito:mockito-core:5.14.2:jar'))</dependencies></project>" >pom.xml
mvn -q dependency:copy-dependencies && cd target/dependency
CP=$(ls *.jar | tr '\n' :)
for f in *.aar; do
  unzip -q $f -d $f.d
  CP+=$f.d/classes.jar:
  [ ! -d $f.d/res ] || aapt2 compile --dir $f.d/res -o $f.zip
done
aapt2 compile --dir $C/res -o capacitor.zip
aapt2 link -I android-all-*.jar --manifest $S/main/AndroidManifest.xml -A $S/main/assets -A $C/assets -o app.ap_ --java gen --custom-package com.getcapacitor.android --extra-packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' *.d/AndroidManifest.xml | paste -sd:) *.zip
javac -d cls -cp $CP $(find $S $C/java gen -name '*.java')
mkdir -p cls/com/android/tools && echo android_resource_apk=$PWD/app.ap_ >cls/com/android/tools/test_config.properties
java -cp cls:$CP org.junit.runner.JUnitCore com.bellerel.islamic.MainActivityTest
