// Build step for the Android app under plain Maven, run by gmavenplus before compiling:
// 1. each .aar dependency is unpacked, and its classes.jar stands in for it on the class paths;
// 2. aapt builds R (the app's and each library's) and the resource apk that Robolectric loads;
// 3. the app's native library is compiled for this machine.
import groovy.xml.XmlSlurper
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def run = { List cmd ->
    def process = cmd*.toString().execute(null, base)
    process.consumeProcessOutput(System.out, System.err)
    if (process.waitFor() != 0) throw new IllegalStateException("failed: ${cmd.join(' ')}")
}

def jarHandler = new DefaultArtifactHandler('aar')
jarHandler.addedToClasspath = true
def resDirs = [], packages = []
project.artifacts.findAll { it.type == 'aar' }.each { aar ->
    def dir = new File(target, "aars/${aar.groupId}-${aar.artifactId}-${aar.version}")
    if (!dir.exists()) ant.unzip(src: aar.file, dest: dir)
    aar.file = new File(dir, 'classes.jar')
    aar.artifactHandler = jarHandler
    if (aar.scope == 'compile') {
        if (new File(dir, 'res').exists()) resDirs << new File(dir, 'res')
        packages << new XmlSlurper().parse(new File(dir, 'AndroidManifest.xml')).@package.text()
    }
}

def generated = new File(target, 'generated-sources/r')
generated.mkdirs()
run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest,
     '-I', project.properties['framework.res'], '-J', generated, '-F', new File(target, 'resources.ap_'),
     '-S', new File(base, 'src/main/res')] + resDirs.collectMany { ['-S', it] } +
    ['-A', new File(base, 'src/main/assets'), '--extra-packages', packages.unique().join(':')])
project.addCompileSourceRoot(generated.path)
project.addCompileSourceRoot(new File(base, 'stubs/java').path)

// Robolectric's binary resource mode reads where the manifest, resources and apk are from here.
def config = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${manifest}
android_merged_resources=${new File(base, 'src/main/res')}
android_merged_assets=${new File(base, 'src/main/assets')}
android_resource_apk=${new File(target, 'resources.ap_')}
android_custom_package=${new XmlSlurper().parse(manifest).@package}
"""

def nativeDir = new File(target, 'native')
nativeDir.mkdirs()
run(['gcc', '-shared', '-fPIC', '-o', new File(nativeDir, 'libnative-lib.so'), new File(base, 'src/main/cpp/native-lib.cpp')])
