// Build step run by gmavenplus at `initialize` (see pom.xml).
//
// Maven puts no AAR on a class path, and the POMs of many Android libraries name AAR dependencies
// without <type>aar</type>. This script resolves the closure of the roots listed in the pom's
// properties `android.main` and `android.test` with Maven's own resolver, picking versions the way
// Gradle does (the highest wins; a POM's <dependencyManagement> raises modules already in the
// tree), fetches each module as .aar first, then .jar, and writes:
//   target/android/jars/*.jar           classes of every module (an AAR's classes.jar and libs/)
//   target/android/res/<pkg>/           each AAR's res/, patched for Debian's aapt
//   target/generated-sources/r/         R.java for the app and every library package (aapt)
//   target/android/resources.ap_        the binary resources Robolectric loads
//   target/test-classes/com/android/tools/test_config.properties
//   target/android/kotlin-{main,test}.args, javac-{main,test}.args
//                                       class path and source list for kotlinc and javac: every
//                                       source file except those on excluded-sources.txt
// and sets the project property `android.test.classpath` for surefire.
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.VersionRangeRequest
import org.apache.maven.artifact.versioning.ComparableVersion

import java.util.zip.ZipFile

def system = session.container.lookup(RepositorySystem)
def repoSession = session.repositorySession
def repos = project.remoteProjectRepositories
def base = project.basedir
def target = new File(project.build.directory)
def out = new File(target, 'android')
def jarsDir = new File(out, 'jars')
jarsDir.mkdirs()

def roots = { String prop -> (project.properties[prop] ?: '').trim().split(/\s+/).findAll { it } }
def cmp = { String a, String b -> new ComparableVersion(a).compareTo(new ComparableVersion(b)) }

def fetch = { String ga, String v, String ext ->
    try {
        system.resolveArtifact(repoSession, new ArtifactRequest(new DefaultArtifact("$ga:$ext:$v"), repos, null)).artifact.file
    } catch (org.eclipse.aether.resolution.ArtifactResolutionException e) {
        null
    }
}

def descriptors = [:]
def descriptor = { String ga, String v ->
    def key = "$ga:$v".toString()
    if (!descriptors.containsKey(key)) {
        def req = new ArtifactDescriptorRequest(new DefaultArtifact("$ga:pom:$v"), repos, null)
        if (fetch(ga, v, 'pom') == null) return null
        def result = system.readArtifactDescriptor(repoSession, req)
        if (result.exceptions) {
            throw new IllegalStateException("Cannot read the POM of $key: ${result.exceptions*.message}")
        }
        descriptors[key] = result
    }
    descriptors[key]
}
def versionOf = { org.eclipse.aether.artifact.Artifact a ->
    def v = a.version
    if (v.startsWith('[') || v.startsWith('(')) {
        def range = system.resolveVersionRange(repoSession, new VersionRangeRequest(a, repos, null))
        if (range.highestVersion == null) throw new IllegalStateException("No version of $a")
        v = range.highestVersion.toString()
    }
    v
}

// Resolves the closure of rootList; returns ga -> version of every reachable module. The pins
// (property `android.pins`) add no module: they raise one that the closure holds to a served version.
def resolve = { List<String> rootList ->
    def chosen = roots('android.pins').collectEntries { def p = it.split(':'); [("${p[0]}:${p[1]}".toString()): p[2]] }
    def rootGas = []
    rootList.each { r ->
        def p = r.split(':')
        chosen["${p[0]}:${p[1]}".toString()] = p[2]
        rootGas << "${p[0]}:${p[1]}".toString()
    }
    def changed = true
    def reachable = []
    while (changed) {
        changed = false
        def seen = new LinkedHashSet(rootGas)
        def queue = new ArrayDeque(rootGas)
        while (queue) {
            def ga = queue.poll()
            def d = descriptor(ga, chosen[ga])
            if (d == null) continue
            d.dependencies.each { dep ->
                if (dep.optional || !(dep.scope in ['compile', 'runtime', ''])) return
                def a = dep.artifact
                def dga = "${a.groupId}:${a.artifactId}".toString()
                if (roots('android.excludes').any { a.groupId.startsWith(it) }) return
                def v = versionOf(a)
                if (!chosen.containsKey(dga) || cmp(v, chosen[dga]) > 0) {
                    if (chosen.containsKey(dga)) changed = true
                    chosen[dga] = v
                }
                if (seen.add(dga)) queue << dga
            }
        }
        seen.each { ga ->
            descriptor(ga, chosen[ga])?.managedDependencies?.each { dep ->
                def a = dep.artifact
                def dga = "${a.groupId}:${a.artifactId}".toString()
                if (seen.contains(dga) && !a.version.startsWith('[') && cmp(a.version, chosen[dga]) > 0
                        && descriptor(dga, a.version) != null) {
                    chosen[dga] = a.version
                    changed = true
                }
            }
        }
        reachable = seen
    }
    def missing = reachable.findAll { descriptor(it, chosen[it]) == null }.collect { "$it:${chosen[it]}" }
    if (missing) throw new IllegalStateException("POMs not served (add a served version to the pom's roots): $missing")
    reachable.collectEntries { [(it): chosen[it]] }
}

// Debian's aapt (API 29) reads neither the short <id> form, nor <macro>, nor resources and attrs newer
// than API 29, nor an attr named twice in one styleable, nor an @id that the layout makes further down.
def forAapt = { String text, Map macros ->
    text = text.replaceAll(/(?s)<macro name="[^"]+">.*?<\/macro>/, '')
    macros.each { k, v -> text = text.replace("@macro/$k", v) }
    text = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
        .replaceAll(/<attr name="android:lStar"\s*\/>/, '')
        .replaceAll(/<item name="android:lStar"[^<]*<\/item>/, '')
        .replaceAll(/android:lStar="[^"]*"/, '')
        .replace('"@id/', '"@+id/')
        .replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
        .replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
    text.replaceAll(/(?s)<declare-styleable[^>]*>.*?<\/declare-styleable>/) { String block ->
        def names = [] as Set
        block.replaceAll(/<attr name="(android:[^"]+)"\s*\/>/) { all, name -> names.add(name) ? all : '' }
    }
}

def resDirs = [:]
def unpack = { String ga, String v ->
    def name = ga.replace(':', '-') + '-' + v
    def done = new File(jarsDir, name + '.done')
    def aar = fetch(ga, v, 'aar')
    def jars = []
    if (aar != null) {
        def made = []
        def zip = new ZipFile(aar)
        try {
            def manifest = zip.getEntry('AndroidManifest.xml')
            def pkg = manifest ? (zip.getInputStream(manifest).text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null } : null
            def hasRes = zip.entries().any { it.name.startsWith('res/') && !it.directory }
            if (pkg) resDirs[pkg] = hasRes ? new File(out, "res/$pkg") : null
            if (!done.exists()) {
                def macros = [:]
                zip.entries().findAll { it.name.startsWith('res/values') }.each { e ->
                    (zip.getInputStream(e).getText('UTF-8') =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { m ->
                        macros[m[1]] = m[2].trim()
                    }
                }
                def rtxt = zip.getEntry('R.txt')
                if (pkg && rtxt) {
                    new File(out, 'rtxt').mkdirs()
                    new File(out, "rtxt/${pkg}.txt").bytes = zip.getInputStream(rtxt).bytes
                }
                zip.entries().each { e ->
                    if (e.directory) return
                    if (e.name == 'classes.jar' || (e.name.startsWith('libs/') && e.name.endsWith('.jar'))) {
                        def f = new File(jarsDir, name + (e.name == 'classes.jar' ? '' : '-' + new File(e.name).name - '.jar') + '.jar')
                        f.bytes = zip.getInputStream(e).bytes
                        made << f.name
                    } else if (pkg && e.name.startsWith('res/') && !(e.name =~ /-watch|-v(3\d|[4-9]\d)\//)) {
                        def f = new File(out, "res/$pkg/" + (e.name - 'res/'))
                        f.parentFile.mkdirs()
                        def bytes = zip.getInputStream(e).bytes
                        if (e.name.endsWith('.xml')) {
                            bytes = forAapt(new String(bytes, 'UTF-8'), macros).getBytes('UTF-8')
                        }
                        f.bytes = bytes
                    }
                }
                done.text = made.join('\n')
            }
            // An AAR's assets join the app's, as Android's build merges them (threetenabp's time zones).
            zip.entries().findAll { !it.directory && it.name.startsWith('assets/') }.each { e ->
                new File(out, e.name).with { parentFile.mkdirs(); bytes = zip.getInputStream(e).bytes }
            }
        } finally {
            zip.close()
        }
        done.readLines().findAll { it }.each { jars << new File(jarsDir, it) }
    } else {
        def jar = fetch(ga, v, 'jar')
        if (jar != null) {
            jars << jar
        } else if (!(fetch(ga, v, "pom")?.text =~ /<packaging>pom<\/packaging>/)) {
            throw new IllegalStateException("Neither an .aar nor a .jar of $ga:$v is served")
        }
    }
    jars
}

def mainModules = resolve(roots('android.main'))
def allModules = resolve(roots('android.main') + roots('android.test'))
def mainJars = []
def testJars = []
mainModules.each { ga, v -> mainJars.addAll(unpack(ga, allModules[ga] ?: v)) }
allModules.each { ga, v -> if (!mainModules.containsKey(ga)) testJars.addAll(unpack(ga, v)) }
def mainResDirs = new LinkedHashMap(resDirs)
log.info("android-deps: ${mainModules.size()} main modules, ${allModules.size() - mainModules.size()} test-only modules")

// Plugins for kotlinc, resolved the same way.
def plugin = { String coords -> fetch(coords.split(':')[0] + ':' + coords.split(':')[1], coords.split(':')[2], 'jar') }
def kotlinPlugins = roots('kotlin.plugins').collect { '-Xplugin=' + plugin(it).path }

// Binary resources and R classes (Debian's aapt). aapt writes the symbol table of all resources;
// each library's R class gets the symbols of its own R.txt, and each of the project's R packages
// the resources of src/main/res, with the values of that table.
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def genR = new File(target, 'generated-sources/r')
genR.deleteDir()
genR.mkdirs()
def ownRes = new File(base, 'src/main/res')
def resArgs = []
[ownRes].findAll { it.directory }.each { resArgs += ['-S', it.path] }
mainResDirs.values().findAll { it != null && it.directory }.each { resArgs += ['-S', it.path] }
def apk = new File(out, 'resources.ap_')
def assets = new File(out, 'assets')
assets.mkdirs()
def aapt = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', manifest.path, '-A', assets.path] + resArgs +
        ['-I', '/usr/share/android-framework-res/framework-res.apk', '--output-text-symbols', out.path, '-J', new File(out, 'aapt-r').with { mkdirs(); path }, '-F', apk.path]
def proc = aapt.execute()
def aaptOut = new StringBuffer()
proc.consumeProcessOutput(aaptOut, aaptOut)
if (proc.waitFor() != 0) {
    throw new IllegalStateException("aapt failed:\n$aaptOut")
}
def symbols = [:]   // "type name" -> line of the table
new File(out, 'R.txt').eachLine { line ->
    def p = line.split(' ', 4)
    symbols["${p[1]} ${p[2]}".toString()] = line
}
def writeR = { String pkg, Collection<String> keys ->
    def byType = new TreeMap<String, List<String>>()
    keys.findAll { symbols.containsKey(it) }.each { k ->
        def p = symbols[k].split(' ', 4)
        byType.computeIfAbsent(p[1]) { [] } << "        public static final ${p[0]} ${p[2]} = ${p[3]};".toString()
    }
    def f = new File(genR, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.text = "package $pkg;\n\npublic final class R {\n" + byType.collect { type, fields ->
        "    public static final class $type {\n" + fields.join('\n') + '\n    }\n'
    }.join() + '}\n'
}
def keysOf = { File rtxt -> rtxt.readLines().findAll { it }.collect { def p = it.split(' ', 4); "${p[1]} ${p[2]}".toString() } }
mainResDirs.keySet().each { pkg ->
    def rtxt = new File(out, "rtxt/${pkg}.txt")
    if (rtxt.exists()) writeR(pkg, keysOf(rtxt))
}
def ownKeys = [] as Set
if (ownRes.directory) ownRes.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def type = f.parentFile.name.split('-')[0]
    if (type == 'values') {
        (f.text =~ /<([\w-]+)\s[^>]*?name="([^"]+)"(?:[^>]*?type="(\w+)")?/).each { m ->
            def t = m[3] ?: (m[1] == 'item' ? null : m[1].replace('string-array', 'array').replace('integer-array', 'array')
                    .replace('declare-styleable', 'styleable'))
            if (t) ownKeys << "$t ${m[2].replaceAll(/[.:]/, '_')}".toString()
        }
    } else {
        ownKeys << "$type ${f.name.replaceAll(/\..*$/, '')}".toString()
        (f.text =~ /@\+id\/(\w+)/).each { m -> ownKeys << "id ${m[1]}".toString() }
    }
}
ownKeys.addAll(symbols.keySet().findAll { k -> ownKeys.contains('styleable ' + k.split(' ')[1].replaceAll(/_.*$/, '')) && k.startsWith('styleable ') })
def ownPackages = [] as Set
new File(base, 'src/main/java').eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (f.name == 'BuildConfig.java') ownPackages << (f.text =~ /package ([\w.]+);/)[0][1]
    if (f.name.endsWith('.kt') || f.name.endsWith('.java')) {
        (f.text =~ /(?m)^import ([\w.]+)\.R$/).each { m -> if (!mainResDirs.containsKey(m[1])) ownPackages << m[1] }
    }
}
ownPackages.each { writeR(it, ownKeys) }
def testConfig = new File(target, 'test-classes/com/android/tools/test_config.properties')
testConfig.parentFile.mkdirs()
testConfig.text = """android_resource_apk=${apk.path}
android_merged_manifest=${manifest.path}
android_merged_assets=${assets.path}
android_custom_package=it.jalbedex.app
"""

// Source lists: every source file of the project except those on the list.
def excluded = new File(base, 'excluded-sources.txt').readLines()*.trim().findAll { it && !it.startsWith('#') } as Set
def sourceRoots = [new File(base, 'src/main/java')] +
        (new File(base, 'stubs').listFiles() ?: []).collect { new File(it, 'src/main/java') }.findAll { it.directory }
def sources = []
sourceRoots.each { root ->
    root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = base.toPath().relativize(f.toPath()).toString()
        if ((f.name.endsWith('.kt') || f.name.endsWith('.java')) && !(rel in excluded)) sources << f
    }
}
genR.eachFileRecurse(groovy.io.FileType.FILES) { if (it.name.endsWith('.java')) sources << it }
def testSources = []
def testRoot = new File(base, 'src/test/java')
if (testRoot.directory) testRoot.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (f.name.endsWith('.kt') || f.name.endsWith('.java')) testSources << f
}

def quote = { String s -> s.contains(' ') ? '"' + s + '"' : s }
def cp = { List entries -> entries.collect { it.toString() }.unique().join(File.pathSeparator) }
def mainCp = cp(project.compileClasspathElements + mainJars)
def testCp = cp(project.testClasspathElements + mainJars + testJars)
new File(out, 'kotlin-main.args').text = (['-classpath', mainCp] + kotlinPlugins + sources*.path).collect(quote).join('\n')
def emptyJava = new File(out, 'empty/Empty.java')
// The Dagger component: once every file of the pom's `android.component` compiles (none is on the
// list), javac compiles them in a second step with dagger-compiler as annotation processor, after
// the rest is in target/classes. Dagger then writes DaggerJalbeDexApp_HiltComponents_SingletonC
// from the checked-in JalbeDexApp_HiltComponents and reuses the compiled factories. Until then the
// step compiles nothing.
def componentFiles = roots('android.component').collect { new File(base, it) }
def componentActive = componentFiles && componentFiles.every { it.file && !(base.toPath().relativize(it.toPath()).toString() in excluded) }
def javaSources = sources.findAll { it.name.endsWith('.java') && !(componentActive && it in componentFiles) }
new File(out, 'javac-main.args').text = (['-cp', mainCp, emptyJava.path] + javaSources*.path).collect(quote).join('\n')
def classesDir = project.build.outputDirectory
if (componentActive) {
    def daggerVersion = project.properties['dagger.version']
    def request = new org.eclipse.aether.resolution.DependencyRequest(new org.eclipse.aether.collection.CollectRequest(
            new org.eclipse.aether.graph.Dependency(new DefaultArtifact("com.google.dagger:dagger-compiler:$daggerVersion"), 'runtime'), repos), null)
    def processorPath = system.resolveDependencies(repoSession, request).artifactResults*.artifact*.file
    // dagger-compiler 2.52 reads Kotlin metadata up to 2.0: kotlinc writes the project's at 2.0.0
    // (pom), and the annotation type kotlin.Metadata comes from a 2.1 stdlib placed first.
    def metadataStdlib = fetch('org.jetbrains.kotlin:kotlin-stdlib', '2.1.21', 'jar')
    // Modules of the component that the project wrote without their checked-in factories go to
    // javac by class name, so Dagger processes their class files and writes the factories. A
    // module with any checked-in factory is left as it is.
    def text = componentFiles[0].text
    def pkg = (text =~ /package ([\w.]+);/)[0][1]
    def imports = [:]
    (text =~ /(?m)^import ([\w.]+)\.(\w+);/).each { m -> imports[m[2]] = m[1] + '.' + m[2] }
    def moduleNames = [] as Set
    (text =~ /(?s)modules\s*=\s*\{?(.*?)[})]/).each { m -> (m[1] =~ /([\w.]+)\.class/).each { c -> moduleNames << c[1] } }
    def unprocessed = moduleNames.collect { n -> n.contains('.') ? (n ==~ /[a-z].*/ ? n : null) : (imports[n] ?: "$pkg.$n".toString()) }
            .findAll { it }.findAll { fqn ->
                def simple = fqn.tokenize('.').last()
                def dirs = sourceRoots.collect { new File(it, fqn.tokenize('.').init().join('/')) }.findAll { it.directory }
                def files = dirs.collectMany { it.listFiles().toList() }.findAll { it.file }
                def own = files.find { f -> (f.name.endsWith('.kt') || f.name.endsWith('.java')) && f.text =~ /(object|class|interface) ${simple}\b/ && f.text.contains('Provides') }
                own != null && !files.any { it.name.startsWith(simple + '_') && it.name.endsWith('Factory.java') }
            }
    log.info("android-deps: Dagger component active; modules processed from class files: $unprocessed")
    def daggerGen = new File(target, 'generated-sources/dagger')
    daggerGen.mkdirs()
    new File(out, 'javac-dagger.args').text = (['-cp', cp([metadataStdlib, classesDir] + mainCp.split(File.pathSeparator).toList()),
            '-processorpath', cp(processorPath), '-s', daggerGen.path, '-d', classesDir] + componentFiles*.path + unprocessed).collect(quote).join('\n')
} else {
    new File(out, 'javac-dagger.args').text = (['-proc:none', '-d', new File(out, 'empty').path, emptyJava.path]).collect(quote).join('\n')
}
new File(out, 'kotlin-test.args').text = (['-classpath', testCp] + kotlinPlugins + testSources*.path).collect(quote).join('\n')
new File(out, 'javac-test.args').text = (['-cp', testCp, emptyJava.path] + testSources.findAll { it.name.endsWith('.java') }*.path).collect(quote).join('\n')
project.properties['android.test.classpath'] = (mainJars + testJars)*.path.unique().join(',')

// Each compiler needs one file of its own kind, or it does nothing (kotlinc) or fails (javac).
def empty = new File(out, 'empty')
empty.mkdirs()
new File(empty, 'Empty.kt').text = '// Placeholder: the real sources come from the args files.\n'
new File(empty, 'Empty.java').text = '// Placeholder: the real sources come from the args files.\n'
