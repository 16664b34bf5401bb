package unnamed;

/**
 * Shows the loading text centred on the scene, then runs the loading work.
 */
public final class LoadingTask {
	public LoadingTask(GameCamera camera, NodeLayer scene, GameFont font, String text, Runnable work) {
		ChangeableText label = new ChangeableText(0, 0, font, text, text.length());
		label.setPosition((camera.getWidth() - label.getWidth()) / 2, (camera.getHeight() - label.getHeight()) / 2);
		scene.attach(label);
		work.run();
	}
}
